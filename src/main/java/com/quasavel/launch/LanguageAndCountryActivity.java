/*
 * Shows the language selection screen by placing a LanguageFragment in the login layout, and
 * listens for its confirmation; on confirmation it records launch completion in LaunchPreferences
 * and opens ContentActivity with a custom transition.
 */
package com.quasavel.launch;

import android.content.Intent;
import android.os.Bundle;

import app.common.animation.helpers.AnimationResolver;
import app.common.preferences.manager.LaunchPreferences;
import com.quasavel.android.R;
import com.quasavel.app_sections.content.ContentActivity;
import com.quasavel.helpers.abstract_activities.BaseActivity;
import com.quasavel.launch.language.LanguageFragment;

public class LanguageAndCountryActivity extends BaseActivity
        implements LanguageCountryListener {

    private final String languageFragmentTag = "TAG_LANGUAGE_FRAGMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoginLayout();
    }

    private void showLoginLayout() {
        setContentView(R.layout.activity_login);
        showLanguageFragment();
    }

    private void showLanguageFragment() {
        // On recreation the fragment manager restores the earlier fragment under this tag, so
        // returning here avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentByTag(languageFragmentTag) != null) {
            return;
        }
        LanguageFragment languageFragment = new LanguageFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.login_frame_layout, languageFragment, languageFragmentTag).commit();
    }

    @Override
    public void onSelectionConfirmed() {
        // Saved before navigating, so completion is recorded before this screen is left.
        LaunchPreferences.getInstance(this).setLaunchCompleted();
        navigateToContent();
    }

    protected void navigateToContent() {
        Intent homeIntent = new Intent(this, ContentActivity.class);
        setShouldFinish(true);
        startActivity(homeIntent);
        // Called right after startActivity so the enter and exit animations apply to that launch.
        overridePendingTransition(AnimationResolver.resolve(this, 60), AnimationResolver.resolve(this, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
