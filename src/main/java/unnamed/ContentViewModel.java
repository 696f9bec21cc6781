/*
 * View model driven by a listener it registers on the data service in its constructor. An error
 * sets SHOW_ERROR and publishes a dialog event; a received URL is published and the state becomes
 * SHOW_MAIN_CONTENT.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;
import unnamed.ResourceType;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ContentViewModel.ContentCompanion.LoadState;

public final class ContentViewModel extends BaseViewModel {
   public static final ContentCompanion Companion = new ContentCompanion((DefaultConstructorMarker)null);
   public FuelDataService dataService;
   public final StateLiveData<LoadState> uiState;
   public final LiveEvent<Event<ResourceType>> contentState;
   public final LiveEvent<String> urlState;

   @Inject
   public ContentViewModel(FuelDataService mDataService) {
      super();
      Intrinsics.checkNotNullParameter(mDataService, "mDataService");
      this.dataService = mDataService;
      this.uiState = new StateLiveData<>();
      this.contentState = new LiveEvent<>();
      this.urlState = new LiveEvent<>();
      // Set before the listener is attached, so the state reads SHOW_LOADING until the first
      // callback arrives.
      this.uiState.setValue(LoadState.SHOW_LOADING);
      this.dataService.setListener(new FuelDataService.RedemptionUrlListener() {
         @Override
         public void onError(ApiError errorResponse) {
            Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
            ContentViewModel.this.uiState.setValue(LoadState.SHOW_ERROR);
            // Only the error is filled into DialogData; the next five arguments are null.
            ContentViewModel.this.contentState.setValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
         }

         @Override
         public void onUrlReceived(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            // The URL value is set before the state changes to SHOW_MAIN_CONTENT.
            ContentViewModel.this.urlState.setValue(url);
            ContentViewModel.this.uiState.setValue(LoadState.SHOW_MAIN_CONTENT);
         }
      });
   }

   public static final class ContentCompanion {
      public ContentCompanion(DefaultConstructorMarker marker) {
      }

      public enum LoadState {
         SHOW_LOADING,
         SHOW_MAIN_CONTENT,
         SHOW_ERROR
      }
   }
}
