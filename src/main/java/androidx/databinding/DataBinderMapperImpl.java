/*
 * Translates between two keys the data binding runtime uses for a layout: the tag string on the
 * layout's root view and the layout resource id. getLayoutId maps a tag such as "layout/login_0"
 * to R.layout.login. getDataBinder maps that id and the inflated root view to a new binding object
 * for it. Both switches list the same thirteen layouts, so a layout added to one must be added to
 * the other. Anything unlisted yields 0 or null.
 */
package androidx.databinding;

import android.view.View;

import com.app.jaapandroid.R;
import com.app.jaapandroid.databinding.ActivityAboutBindingImpl;
import com.app.jaapandroid.databinding.ActivityMainBindingImpl;
import com.app.jaapandroid.databinding.ActivityMantraDetailBindingImpl;
import com.app.jaapandroid.databinding.ActivityOtpBindingImpl;
import com.app.jaapandroid.databinding.ActivityProfileBindingImpl;
import com.app.jaapandroid.databinding.ActivityTrophyBindingImpl;
import com.app.jaapandroid.databinding.HomeScreenBindingImpl;
import com.app.jaapandroid.databinding.LoginBindingImpl;
import com.app.jaapandroid.databinding.QuoteBindingImpl;
import com.app.jaapandroid.databinding.ReportBindingImpl;
import com.app.jaapandroid.databinding.SplashBindingImpl;
import com.app.jaapandroid.databinding.TrophyActivityBindingImpl;
import com.app.jaapandroid.databinding.UserwiseMantraActivityBindingImpl;

/** Maps each data-bound layout of the app to its binding class; DataBindingUtil instantiates it by name. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each call builds a fresh binding object, and nothing is cached here. An id outside the
        // thirteen cases returns null rather than throwing.
        switch (layoutId) {
            case R.layout.activity_about:
                return new ActivityAboutBindingImpl(component, view);
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_mantra_detail:
                return new ActivityMantraDetailBindingImpl(component, view);
            case R.layout.activity_otp:
                return new ActivityOtpBindingImpl(component, view);
            case R.layout.activity_profile:
                return new ActivityProfileBindingImpl(component, view);
            case R.layout.activity_trophy:
                return new ActivityTrophyBindingImpl(component, view);
            case R.layout.home_screen:
                return new HomeScreenBindingImpl(component, view);
            case R.layout.login:
                return new LoginBindingImpl(component, view);
            case R.layout.quote:
                return new QuoteBindingImpl(component, view);
            case R.layout.report:
                return new ReportBindingImpl(component, view);
            case R.layout.splash:
                return new SplashBindingImpl(component, view);
            case R.layout.trophy_activity:
                return new TrophyActivityBindingImpl(component, view);
            case R.layout.userwise_mantra_activity:
                return new UserwiseMantraActivityBindingImpl(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for every layout, so none of these layouts is bound from several root views
        // at once.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A view with no tag gets 0, which Android never uses as a real resource id, so callers
        // can treat 0 as "not a data-bound layout".
        if (tag == null) {
            return 0;
        }
        // Matching is exact: "layout/login_1" or "Layout/login_0" both fall through to default and
        // return 0.
        switch (tag) {
            case "layout/activity_about_0":
                return R.layout.activity_about;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_mantra_detail_0":
                return R.layout.activity_mantra_detail;
            case "layout/activity_otp_0":
                return R.layout.activity_otp;
            case "layout/activity_profile_0":
                return R.layout.activity_profile;
            case "layout/activity_trophy_0":
                return R.layout.activity_trophy;
            case "layout/home_screen_0":
                return R.layout.home_screen;
            case "layout/login_0":
                return R.layout.login;
            case "layout/quote_0":
                return R.layout.quote;
            case "layout/report_0":
                return R.layout.report;
            case "layout/splash_0":
                return R.layout.splash;
            case "layout/trophy_activity_0":
                return R.layout.trophy_activity;
            case "layout/userwise_mantra_activity_0":
                return R.layout.userwise_mantra_activity;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, so no binding resource id gets a readable name from this
        // mapper.
        return null;
    }
}
