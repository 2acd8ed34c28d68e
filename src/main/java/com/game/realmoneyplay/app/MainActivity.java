/*
 * Builds the main screen from its data binding: a four-page ViewPager whose first three pages
 * match the bottom bar's selected and unselected views, plus click handling for the bar and the
 * box icon. The activity registers itself as an ItemCallback and receives placements through it.
 * Each new interactive-ad placement gets its own InteractiveAdView lined up above the bar. Any
 * other placement becomes the box placement for the spin icon, which appears once onIconReady
 * arrives. Sign-in results from onActivityResult are passed to every registered sign-in callback.
 */
package com.game.realmoneyplay.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dratalix.Enum.AdModel;
import com.dratalix.fragment.PddFragment;
import com.dratalix.helper.MyPagerAdapter;
import com.fenreria.sdk.interactive.InteractiveAdView;
import com.game.realmoneyplay.app.databinding.ActivityMainBinding;
import com.game.realmoneyplay.app.fragment.AccountFragment;
import com.game.realmoneyplay.app.fragment.ExchangeFragment;
import com.game.realmoneyplay.app.fragment.ProgressFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ads.AdManager;
import app.ads.CallbackRegistry;
import app.ads.GoogleSignInHelper;
import app.callback.ItemCallback;
import app.config.AppConfig;

/**
 * The main screen: a pager of the home, task and exchange tabs under a bottom bar, the floating
 * box ad whose placement the home tab's task list hands on, and the sign-in results.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, ItemCallback {
    private ActivityMainBinding binding;
    /**
     * The last non-interactive placement received, which a box click opens; it is null until the
     * first one arrives.
     */
    private String boxPlacement;
    /**
     * Placements that already have an icon, kept for the life of this activity.
     */
    private final Set<String> interactivePlacements = new HashSet<>();
    /**
     * The rightmost icon placed so far, used as the start anchor for the next one.
     */
    private InteractiveAdView lastInteractiveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Set before executePendingBindings so the bar views get this listener at once rather than
        // on a later frame.
        binding.setOnClickListener(this);
        binding.executePendingBindings();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PddFragment());
        fragments.add(new ProgressFragment());
        fragments.add(new ExchangeFragment());
        // The account page has no bar button; it is reached by swiping past the exchange tab.
        fragments.add(new AccountFragment());
        binding.mainViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), this, fragments));
        // The limit equals the page count, so every page stays alive and switching tabs does not
        // recreate a fragment.
        binding.mainViewPager.setOffscreenPageLimit(fragments.size());
        binding.mainViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        // ViewPager does not report the initial page through onPageSelected, so the bar is set to
        // the home tab by hand.
        showSelected(0);
        // onDestroy takes this activity back out of the registry's list, so callbacks stop
        // reaching it once it is destroyed.
        CallbackRegistry.getInstance().addItemCallback(this);
    }

    @Override
    protected void onDestroy() {
        CallbackRegistry.getInstance().getItemCallbacks().remove(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each outcome is passed on, in order, to every sign-in callback in the registry.
        GoogleSignInHelper.onActivityResult(requestCode, data, GoogleSignInHelper.SIGN_IN_REQUEST_CODE,
                new GoogleSignInHelper.SignInCallback() {
                    @Override
                    public void onSignInSuccess(String idToken) {
                        for (GoogleSignInHelper.SignInCallback cb : CallbackRegistry.getInstance().getSignInCallbacks()) {
                            cb.onSignInSuccess(idToken);
                        }
                    }

                    @Override
                    public void onSignOut() {
                        for (GoogleSignInHelper.SignInCallback cb : CallbackRegistry.getInstance().getSignInCallbacks()) {
                            cb.onSignOut();
                        }
                    }

                    @Override
                    public void onSignInFailure() {
                        for (GoogleSignInHelper.SignInCallback cb : CallbackRegistry.getInstance().getSignInCallbacks()) {
                            cb.onSignInFailure();
                        }
                    }
                });
    }

    /** The box categories carry an OkSpin placement; the 6xx ones a FenreRia interactive ad. */
    @Override
    public void onUrlReceived(String url, AdModel.AdDataType type) {
        // Only the two 6xx types take this branch; every other type falls through to the box
        // placement.
        if (type == AdModel.AdDataType.DataType601 || type == AdModel.AdDataType.DataType602) {
            // A refreshed task list hands the same placements on again; each gets one icon.
            if (!interactivePlacements.add(url)) {
                return;
            }
            InteractiveAdView adView = new InteractiveAdView(this);
            // A generated id is needed so the next icon's startToEnd constraint can refer to this
            // one.
            adView.setId(View.generateViewId());
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Icons line up from the left, each after the one placed before it.
            if (lastInteractiveView == null) {
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                params.startToEnd = lastInteractiveView.getId();
            }
            // Every icon sits directly above the bottom bar.
            params.bottomToTop = R.id.main_nav_view;
            lastInteractiveView = adView;
            ((ViewGroup) binding.getRoot()).addView(adView, params);
            AdManager.getInstance(this).bindInteractiveAd(url, adView);
            return;
        }
        // A later placement replaces an earlier one, so the box opens only the last placement
        // received.
        boxPlacement = url;
        AdManager.getInstance(this).initSpinIcon(AppConfig.SPIN_INIT_KEY, url, this);
    }

    @Override
    public void onIconReady() {
        binding.mainBox.setVisibility(View.VISIBLE);
        binding.mainBoxClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onOpenFailed() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_home) {
            // Passing false turns off the scroll animation; onPageSelected then updates the bar.
            binding.mainViewPager.setCurrentItem(0, false);
        } else if (id == R.id.main_task) {
            binding.mainViewPager.setCurrentItem(1, false);
        } else if (id == R.id.main_exchange) {
            binding.mainViewPager.setCurrentItem(2, false);
        } else if (id == R.id.main_box) {
            // boxPlacement is still null here if no placement has arrived yet.
            AdManager.getInstance(this).tryOpenInteractive(boxPlacement, this);
        } else if (id == R.id.main_box_close) {
            // This hides both views only until the next onIconReady, which shows them again.
            binding.mainBox.setVisibility(View.GONE);
            binding.mainBoxClose.setVisibility(View.GONE);
        }
    }

    private void showSelected(int position) {
        // At most one tab shows its selected view; position 3, the account page, leaves all three
        // unselected.
        toggle(binding.mainHomeSelected, binding.mainHomeUnselected, position == 0);
        toggle(binding.mainTaskSelected, binding.mainTaskUnselected, position == 1);
        toggle(binding.mainExchangeSelected, binding.mainExchangeUnselected, position == 2);
    }

    private static void toggle(View selected, View unselected, boolean isSelected) {
        selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        unselected.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    }
}
