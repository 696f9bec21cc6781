/*
 * Supplies branding from the injected SharedPreferences. The BankColor entry becomes a color or a
 * button ColorStateList. The BankLogo entry chooses between a bundled default drawable, a bitmap
 * cached in the app's files directory, or a Picasso download from the ServerConfig image domain. A
 * white-label string resource overrides the logo choice before preferences are read. The trailing
 * members are aliases for these methods, so changing a base method changes every alias.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.BSIN2NSavings17749.R
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject

class BrandedViewHelper @Inject constructor(
    val appContext: Context,
    private val settings: SharedPreferences,
    session: SessionManager,
    private val urls: ServerConfig
)
{
    /**
     * Null input gives an empty string. Only non-breaking spaces and &#39; are converted.
     */
    fun unescapeHtml(s: String?): String = s.orEmpty()
        .replace(Regex("\\u00a0"), " ").replace(Regex("&#39;"), "'")

    fun inflateDiscountButton(discount: Discount): View
    {
        // Inflating with a null parent returns the layout's own root view, with no container
        // layout params attached.
        val inflater = appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val discountButton = inflater?.inflate(R.layout.include_discount_button, null) as View

        val discountButtonTextView = discountButton.findViewById<TextView>(R.id.discount_button)
        discountButtonTextView.text = discount.offerTextShort

        return discountButton
    }

    fun bankColor(): Int
    {
        return try
        {
            // A null stored value falls back to black, and a value without a leading hash gets
            // one, so 1a2b3c parses as #1a2b3c.
            val hex = settings.getString("BankColor", "#000000") ?: "#000000"
            Color.parseColor(if (hex.startsWith("#")) hex else "#$hex")
        }
        catch (e: Exception)
        {
            // Reached when parsing fails; for example, a stored empty string becomes just # and
            // Color.parseColor throws IllegalArgumentException.
            ContextCompat.getColor(appContext, R.color.brandColorPrimary)
        }
    }

    /**
     * Android takes the first state set that matches, so order matters. A disabled view gets
     * disabled even when pressed, and a pressed enabled view gets pressed. Checked also maps to
     * pressed, and the empty set covers any other state.
     */
    fun buildColorStateList(enabled: Int, pressed: Int, disabled: Int): ColorStateList
    {
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                disabled,
                pressed,
                pressed,
                enabled,
                enabled
            )
        )
    }

    @SuppressLint("ResourceAsColor")
    fun createButtonColorStates(): ColorStateList
    {
        // Enabled and disabled are both white, so only the pressed and checked states show the
        // bank color.
        val bankColor = bankColor()
        val enabled = ContextCompat.getColor(appContext, R.color.white)
        val pressed = bankColor
        val disabled = ContextCompat.getColor(appContext, R.color.white)

        return buildColorStateList(enabled, pressed, disabled)
    }

    fun loadBankLogo(imageView: ImageView)
    {
        val setDefaultImage = Runnable()
        {
            imageView.setImageResource(R.drawable.default_logo)
        }

        // White-label builds show the bundled logo without reading preferences.
        if (isWhiteLabel())
        {
            setDefaultImage.run()
            return
        }

        val setBankLogo = settings.getString("BankLogo", null)

        // A missing or empty value, or either of these two names, also shows the default logo.
        if (setBankLogo.isNullOrEmpty() || setBankLogo == "GalneVio" || setBankLogo == "myperksnowdefaultlogo")
        {
            setDefaultImage.run()
            return
        }

        val directory = appContext.filesDir
        val logoPath = directory.path + "/"
        val file = File(logoPath)

        // Cached logos are looked up in the app's files directory
        val croppedFilename: String
        val filename: String

        // Example: FileParser.aspx?Filename=abc.png gives a cached name of abc. Any other value,
        // such as 123, gives 123.bmp, with any BlobGalneVio.aspx?id= prefix removed.
        if (setBankLogo.contains("FileParser.aspx?Filename="))
        {
            val rawFilename = setBankLogo.replace(".png", "")
            croppedFilename = rawFilename.replace("FileParser.aspx?Filename=", "")
            filename = file.path + "/" + rawFilename + ".bmp"
        }
        else
        {
            croppedFilename = (setBankLogo + ".bmp").replace("BlobGalneVio.aspx?id=", "")
            filename = file.path + "/" + setBankLogo + ".bmp"
        }

        var croppedImageFile = File(file, croppedFilename)

        if (croppedImageFile.exists())
        {
            val imageBitmap = BitmapFactory.decodeFile(croppedImageFile.path)
            imageView.setImageBitmap(imageBitmap)
        }
        else
        {
            var logoUrl = "${urls.imageDomain}/BlobGalneVio.aspx?id=$setBankLogo&MaxWidth=250&MaxHeight=210"
            // Scale the requested logo size to the screen density
            val scale = appContext.resources.displayMetrics.density
            // Adding 0.2 before truncating absorbs small fractions. At density 2.0 this yields 500
            // and 120, and since Width=250 matches inside MaxWidth=250, the URL ends
            // MaxWidth=500&MaxHeight=120.
            val maxWidth = (250 * scale + 0.2f).toInt()
            val maxHeight = (60 * scale + 0.2f).toInt()

            if (logoUrl.contains("Width=250"))
            {
                logoUrl = logoUrl.replace("Width=250", "Width=$maxWidth")
            }

            if (logoUrl.contains("Height=210"))
            {
                logoUrl = logoUrl.replace("Height=210", "Height=$maxHeight")
            }

            Picasso.get().load(if (logoUrl.isEmpty()) "https://cdn.example/Images/DefaultMerchantLogo/dollar.png" else logoUrl).into(imageView, null)

            // At density 2.0 the view becomes 420 minus 160, or 260 pixels tall, and 500 minus
            // 160, or 340 wide.
            imageView.layoutParams.height = (210 * scale + 0.2f).toInt() - 160
            imageView.layoutParams.width = maxWidth - 160
        }
    }

    @SuppressLint("ResourceAsColor")
    fun isWhiteLabel(): Boolean
    {
        // The comparison ignores case, so TRUE or True in the resource also count.
        return appContext.resources.getString(R.string.isWhiteLabel).equals("true", true)
    }

    @SuppressLint("ResourceAsColor")
    fun applyBankBackground(btn: Button)
    {
        val bankColor = settings.getString("BankColor", "").orEmpty()
        val related = listOf(
            "GalneVio",
            "", "#5dc8b4",
            "5dc8b4", "#2cb293",
            "2cb293", "#a9ded6",
            "a9ded6", R.color.galnevioGreen.toString()
        )

        val isGalneVioApp = "com.BSIN2NSavings17749".equals("com.GalneVio", true) ||
                "com.BSIN2NSavings17749".equals("com.GalneVio.SalesDemo", true) ||
                "com.BSIN2NSavings17749".equals("com.GalneVio.DevSwitcher", true) ||
                "com.BSIN2NSavings17749".equals("com.GalneVio.prodSwitcher", true)

        // The related list includes an empty string, so a missing BankColor also matches. When
        // either condition fails, the background is left unchanged.
        if (isGalneVioApp && related.contains(bankColor))
        {
            btn.setBackgroundResource(R.drawable.rounded_corners_green)
        }
    }

    // The same helpers under the names some screens use.

    val context: Context get() = appContext

    fun getPrimaryColor(): Int = bankColor()

    fun getColor(): Int = bankColor()

    fun getTintColor(): Int = bankColor()

    fun getColorStateList(): ColorStateList = createButtonColorStates()

    fun setLogo(imageView: ImageView) = loadBankLogo(imageView)

    fun bindLogo(imageView: ImageView) = loadBankLogo(imageView)

    fun createDiscountView(discount: Discount): View = inflateDiscountButton(discount)

    fun formatName(s: String?): String = unescapeHtml(s)
}
