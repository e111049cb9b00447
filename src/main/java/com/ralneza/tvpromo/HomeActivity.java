package com.ralneza.tvpromo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.ralneza.tvpromo.activity.LanguageNewActivity;
import com.ralneza.tvpromo.fragment.ChennalFragment;
import com.ralneza.tvpromo.fragment.FavouriteFragment;
import com.ralneza.tvpromo.fragment.HomeFragment;
import com.ralneza.tvpromo.fragment.HomeFragmentNew;
import com.ralneza.tvpromo.fragment.HowItWorksFragment;
import com.ralneza.tvpromo.fragment.MoviesTableFragment;
import com.ralneza.tvpromo.fragment.NewHomeFragment;
import com.ralneza.tvpromo.fragment.NotificationFragment;
import com.ralneza.tvpromo.fragment.RemainderFragment;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

/**
 * The hub: R.id.frame holds HomeFragmentNew first, and the options menu swaps the other screens in.
 */
public class HomeActivity extends AppCompatActivity {

    // false while HomeFragmentNew shows its Home tab: Back then leaves the app.
    boolean awayFromHomeTab = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // First run: no language stored yet, so it is chosen before anything is listed.
        if (new SharedPrefsUtils(this).getSetLanguage().isEmpty()) {
            startActivity(new Intent(this, LanguageNewActivity.class));
            finish();
            return;
        }
        if (savedInstanceState == null) {
            loadFragment(new HomeFragmentNew());
        }
    }

    public void setAwayFromHomeTab(boolean awayFromHomeTab) {
        this.awayFromHomeTab = awayFromHomeTab;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                loadFragment(new HomeFragmentNew());
                return true;
            case R.id.menu_tv_guide:
                loadFragment(new HomeFragment());
                return true;
            case R.id.menu_all_movies:
                loadFragment(new NewHomeFragment());
                return true;
            case R.id.menu_movie_table:
                loadFragment(new MoviesTableFragment());
                return true;
            case R.id.menu_channels:
                loadFragment(new ChennalFragment());
                return true;
            case R.id.menu_favourites:
                loadFragment(new FavouriteFragment());
                return true;
            case R.id.menu_reminders:
                loadFragment(new RemainderFragment());
                return true;
            case R.id.menu_notifications:
                loadFragment(new NotificationFragment());
                return true;
            case R.id.menu_how_it_works:
                loadFragment(new HowItWorksFragment());
                return true;
            case R.id.menu_language:
                startActivity(new Intent(this, LanguageNewActivity.class));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tabs that the home fragments stacked live in their own frame_layout: drop them first,
        // and the starting tab, which is off the back stack, with them.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment tab = fragmentManager.findFragmentById(R.id.frame_layout);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (tab != null) {
            transaction.remove(tab);
        }
        transaction.replace(R.id.frame, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The Home tab is off the back stack: Back there leaves the app, also when the Home tab
        // was reached by Back (the flag is then still true).
        if (awayFromHomeTab && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }
}
