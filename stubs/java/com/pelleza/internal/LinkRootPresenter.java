/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the presenter of Link's root screen. For the current
 * Link session it opens Link's web page in a LinkWebview, built from the configuration. It reads
 * the page's plaidlink:// navigations: connected ends Link with a LinkSuccess (result 96171), exit
 * with a LinkExit (6148), and event goes to the Link event listener. Other sites (a bank's OAuth
 * page) open outside the app, and the redirect that comes back reopens the page where it was. The
 * page itself is a sign-in service and is not rebuilt. A test hands the web view's client the
 * plaidlink:// URL the page would load.
 */
package com.pelleza.internal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.pelleza.internal.link.linkwebview.LinkWebview;
import com.pelleza.link.Plaid;
import com.pelleza.link.configuration.LinkConfiguration;
import com.pelleza.link.configuration.PlaidProduct;
import com.pelleza.link.event.LinkEvent;
import com.pelleza.link.result.LinkAccount;
import com.pelleza.link.result.LinkError;
import com.pelleza.link.result.LinkExit;
import com.pelleza.link.result.LinkExitMetadata;
import com.pelleza.link.result.LinkExitMetadataStatus;
import com.pelleza.link.result.LinkSuccess;
import com.pelleza.link.result.LinkSuccessMetadata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public final class LinkRootPresenter implements LinkWebview.Listener {
    private static final String LINK_URL = "https://cdn.plaid.com/link/v2/stable/link.html";
    private static final int RESULT_SUCCESS = 96171;
    private static final int RESULT_EXIT = 6148;
    private static final String LINK_SCHEME = "plaidlink";
    private static final String LINK_DOMAIN = "plaid.com";

    private Activity activity;
    private ViewGroup view;
    private LinkDependencyFragment.State state;
    private Disposable subscription;
    private LinkContext session;
    private LinkWebview webview;

    public void attach(Activity activity, ViewGroup view, LinkDependencyFragment.State state) {
        this.activity = activity;
        this.view = view;
        this.state = state;
        Uri redirect = activity.getIntent() != null ? activity.getIntent().getData() : null;
        subscription = Plaid.component.api().observable()
                .compose(Optionals.<LinkContext>unwrap())
                .subscribe(context -> open(context, redirect), error -> Logger.log(Log.ASSERT, error, null));
    }

    public void detach() {
        if (subscription != null) {
            subscription.dispose();
        }
        activity = null;
    }

    /** The OAuth redirect came back: Link's page resumes from it. */
    public void onRedirect(Uri redirect) {
        if (redirect != null && session != null && activity != null) {
            open(session, redirect);
        }
    }

    private void open(LinkContext context, Uri redirect) {
        session = context;
        LinkConfiguration configuration = context.getConfiguration();
        LogLevel logLevel = LogLevel.valueOf(configuration.getLogLevel().name());
        Logger.setLogLevel(logLevel);
        if (webview == null) {
            webview = new LinkWebview(activity);
            webview.setListener$link_sdk_web_release(this);
            webview.configure();
            view.addView(webview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        webview.setLogLevel$link_sdk_web_release(logLevel);
        webview.loadUrl(linkUrl(configuration, redirect));
    }

    private static String linkUrl(LinkConfiguration configuration, Uri redirect) {
        List<String> products = new ArrayList<>();
        for (PlaidProduct product : configuration.getProducts()) {
            products.add(product.getJson());
        }
        Uri.Builder url = Uri.parse(LINK_URL).buildUpon().appendQueryParameter("isWebview", "true");
        put(url, "key", configuration.getPublicKey());
        put(url, "env", configuration.getEnvironment() != null ? configuration.getEnvironment().getJson() : null);
        put(url, "product", TextUtils.join(",", products));
        put(url, "clientName", configuration.getClientName());
        put(url, "countryCodes", TextUtils.join(",", configuration.getCountryCodes()));
        put(url, "language", configuration.getLanguage());
        put(url, "webhook", configuration.getWebhook());
        for (Map.Entry<String, String> param : configuration.getExtraParams().entrySet()) {
            put(url, param.getKey(), param.getValue());
        }
        put(url, "receivedRedirectUri", redirect != null ? redirect.toString() : null);
        return url.build().toString();
    }

    private static void put(Uri.Builder url, String name, String value) {
        if (value != null) {
            url.appendQueryParameter(name, value);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        Uri uri = Uri.parse(url);
        if (LINK_SCHEME.equals(uri.getScheme())) {
            onLinkAction(uri);
            return true;
        }
        String host = uri.getHost();
        if (host != null && (host.equals(LINK_DOMAIN) || host.endsWith("." + LINK_DOMAIN))) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Logger.logException(e, "No app opens " + url);
        }
        return true;
    }

    /** The user went back from Link's first page: Link ends without a result. */
    @Override
    public void onBackPressed() {
        finish(RESULT_EXIT, new LinkExit(null, new LinkExitMetadata()));
    }

    private void onLinkAction(Uri uri) {
        String action = uri.getHost() != null ? uri.getHost() : "";
        switch (action) {
            case "connected":
                onConnected(uri);
                break;
            case "exit":
                onExit(uri);
                break;
            case "event":
                onEvent(uri);
                break;
            default:
                Logger.log(Log.WARN, null, "Unknown Link action " + uri);
        }
    }

    private void onConnected(Uri uri) {
        List<LinkAccount> accounts = new ArrayList<>();
        try {
            String json = uri.getQueryParameter("accounts");
            JSONArray array = new JSONArray(json != null ? json : "[]");
            for (int i = 0; i < array.length(); i++) {
                JSONObject account = array.getJSONObject(i);
                JSONObject meta = account.optJSONObject("meta");
                String id = account.has("_id") ? account.getString("_id") : account.optString("id", null);
                String name = meta != null ? meta.optString("name", null) : account.optString("name", null);
                accounts.add(new LinkAccount(id, name));
            }
        } catch (JSONException e) {
            Logger.logException(e, "Link sent unreadable accounts");
            finish(RESULT_EXIT, new LinkExit(LinkError.fromException(e)));
            return;
        }
        LinkSuccessMetadata metadata = new LinkSuccessMetadata(accounts, uri.getQueryParameter("institution_id"),
                uri.getQueryParameter("institution_name"));
        finish(RESULT_SUCCESS, new LinkSuccess(uri.getQueryParameter("public_token"), metadata));
    }

    private void onExit(Uri uri) {
        String errorCode = uri.getQueryParameter("error_code");
        LinkError error = errorCode == null ? null : new LinkError(errorCode,
                uri.getQueryParameter("error_message"), uri.getQueryParameter("display_message"));
        String status = uri.getQueryParameter("status");
        LinkExitMetadata metadata = new LinkExitMetadata(uri.getQueryParameter("institution_id"),
                uri.getQueryParameter("institution_name"),
                status != null ? new LinkExitMetadataStatus(status) : null);
        finish(RESULT_EXIT, new LinkExit(error, metadata));
    }

    private void onEvent(Uri uri) {
        String name = uri.getQueryParameter("event_name");
        Map<String, String> metadata = new LinkedHashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals("event_name")) {
                metadata.put(key, uri.getQueryParameter(key));
            }
        }
        state.eventLogger().log(new Event(EventType.TRACK, session.getLinkSessionId(), name));
        Plaid.component.api().onLinkEvent(new LinkEvent(name, metadata));
    }

    private void finish(int resultCode, android.os.Parcelable result) {
        if (activity != null) {
            Plaid.setLinkResultAndFinish(activity, resultCode, result);
        }
    }
}
