/*
 * A Function0 whose invoke returns a value chosen by kind: some kinds return framework results,
 * others fixed constants, fresh UI state objects, an OkHttp builder or view-model factories. Most
 * constructions happen on every call, so each invoke returns a new object rather than a shared
 * one. The constructor that takes n always gives kind 8.
 */
package app.db.query;

import androidx.room.n;

import composition.LocalKey;
import composition.StaticLocalKey;

import com.evvenix.sweatwithkayla.community.BlogOverviewFragment;
import com.evvenix.sweatwithkayla.community.CommunityOverviewFragment;
import com.evvenix.sweatwithkayla.community.CommunityViewModelFactory;
import com.evvenix.sweatwithkayla.community.ForumFilterPopup;
import com.evvenix.sweatwithkayla.community.ForumOverviewFragment;
import com.evvenix.sweatwithkayla.community.RateBlogSheet;
import com.evvenix.sweatwithkayla.community.SingleTagActivity;
import com.evvenix.sweatwithkayla.dashboard.WhatsNewHelper;
import com.evvenix.sweatwithkayla.dashboard.WhatsNewHelper$activeWhatsNewData$2$1;
import com.evvenix.sweatwithkayla.dashboard.WhatsNewPopup;
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.FavouriteWorkoutsFragment;
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.FavouriteWorkoutsViewModelFactory;
import com.evvenix.sweatwithkayla.dashboard.search.ComposableSingletons$WorkoutSearchActivityKt;
import com.evvenix.sweatwithkayla.dashboard.search.WorkoutSearchViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.k0_2;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import ui.IndexedUiState;
import ui.UiDefault;
import ui.UiLocals;
import ui.UiState;

public final class FactoryInvoker implements Function0 {
  public final int kind;

  public FactoryInvoker(int kind) {
    this.kind = kind;
  }

  // The database argument is not kept
  public FactoryInvoker(n db) {
    super();
    // Pinning kind to 8 makes invoke return Unit.INSTANCE, so an object built this way is a
    // callback that does nothing.
    kind = 8;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
    case 0:
      return com.braze.requests.framework.d_2.a();
    case 1:
      return com.braze.requests.framework.d_2.b();
    case 2:
      return com.braze.requests.framework.d_2.c();
    case 3:
      return com.braze.requests.framework.g_2.e();
    case 4:
      return com.braze.requests.framework.g_2.f();
    case 5:
      return com.braze.requests.framework.g_2.j();
    case 6:
      return com.braze.requests.framework.g_2.b();
    case 7:
      return com.braze.requests.framework.g_2.h();
    case 8:
      return Unit.INSTANCE;
    case 9:
      return Boolean.TRUE;
    case 10: {
      // The local key is read and then ignored. Reading a static field forces its class to
      // initialise before UiDefault.INSTANCE is returned.
      LocalKey scope = UiLocals.LOCAL;
      return UiDefault.INSTANCE;
    }
    case 11:
      return new UiState();
    case 12:
      return new IndexedUiState(0);
    case 13:
      // A new builder is made on each call, so settings applied by one caller never reach another.
      return new OkHttpClient.Builder();
    case 14: {
      StaticLocalKey scope = theme.ThemeLocals.LOCAL;
      return theme.ThemeDefault.INSTANCE;
    }
    case 15: {
      LocalKey scope = style.StyleLocals.LOCAL;
      // Unlike kinds 10 and 14, this kind returns null instead of a default instance, so callers
      // must handle a null result.
      return null;
    }
    case 16: {
      // Kinds 16 to 23 each return a new CommunityViewModelFactory. The companion read in each
      // case only touches that class and does not change the result.
      BlogOverviewFragment.Companion companion = BlogOverviewFragment.Companion;
      return new CommunityViewModelFactory();
    }
    case 17: {
      BlogOverviewFragment.Companion companion = BlogOverviewFragment.Companion;
      return new CommunityViewModelFactory();
    }
    case 18: {
      CommunityOverviewFragment.Companion companion = CommunityOverviewFragment.Companion;
      return new CommunityViewModelFactory();
    }
    case 19: {
      ForumFilterPopup.Companion companion = ForumFilterPopup.Companion;
      return new CommunityViewModelFactory();
    }
    case 20: {
      ForumOverviewFragment.Companion companion = ForumOverviewFragment.Companion;
      return new CommunityViewModelFactory();
    }
    case 21: {
      ForumOverviewFragment.Companion companion = ForumOverviewFragment.Companion;
      return new CommunityViewModelFactory();
    }
    case 22: {
      RateBlogSheet.Companion companion = RateBlogSheet.Companion;
      return new CommunityViewModelFactory();
    }
    case 23: {
      SingleTagActivity.Companion companion = SingleTagActivity.Companion;
      return new CommunityViewModelFactory();
    }
    case 24: {
      WhatsNewHelper helper = WhatsNewHelper.INSTANCE;
      // The list holds exactly one item, the running entry made from its drawable and three string
      // resources, and it is wrapped in a new holder on every call.
      ArrayList<WhatsNewPopup.WhatsNewDataItem> data = new ArrayList<>();
      data.add(new WhatsNewPopup.WhatsNewDataItem(com.evvenix.sweatwithkayla.R.drawable.running_whats_new, com.evvenix.sweatwithkayla.R.string.running_whatsnew_eyebrow, com.evvenix.sweatwithkayla.R.string.running_whatsnew_header, com.evvenix.sweatwithkayla.R.string.running_whatsnew_body));
      return new WhatsNewHelper$activeWhatsNewData$2$1(data);
    }
    case 25: {
      FavouriteWorkoutsFragment.Companion companion = FavouriteWorkoutsFragment.Companion;
      return new FavouriteWorkoutsViewModelFactory();
    }
    case 26: {
      // Kinds 26 and 27 only touch the composable singletons object and return Unit.INSTANCE.
      ComposableSingletons$WorkoutSearchActivityKt instance = ComposableSingletons$WorkoutSearchActivityKt.INSTANCE;
      return Unit.INSTANCE;
    }
    case 27: {
      ComposableSingletons$WorkoutSearchActivityKt instance2 = ComposableSingletons$WorkoutSearchActivityKt.INSTANCE;
      return Unit.INSTANCE;
    }
    // Any kind of 28 or more, or a negative kind, lands here and returns the result of d_2.i on
    // k0_2.a.
    default: {
      WorkoutSearchViewModel.Companion companion2 = WorkoutSearchViewModel.Companion;
      return androidx.compose.runtime.d_2.i(k0_2.a);
    }
    }
  }
}
