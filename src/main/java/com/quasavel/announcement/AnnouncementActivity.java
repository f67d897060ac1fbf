/*
 * Activity that inflates activity_announcement and, on each onCreate, puts a new
 * AnnouncementFragment into content_frame_layout with enter and exit animations looked up through
 * AnimationResolver.
 */
package com.quasavel.announcement;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import announcement.AnnouncementFragment;

import com.quasavel.android.R;

import resource.map.AnimationResolver;

public class AnnouncementActivity extends AppCompatActivity {
private  void showAnnouncementFragment(){
    AnnouncementFragment announcementFragment = new AnnouncementFragment();
    getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(
                    AnimationResolver.resolveAnim(this, 30),
                    AnimationResolver.resolveAnim(this, 31))
            .replace(R.id.content_frame_layout, announcementFragment, "announcementFragment")
            .commit();
}
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        // Must follow setContentView because the transaction targets a view id from that layout;
        // on recreation, replace swaps out any restored fragment in that container.
        showAnnouncementFragment();
    }
}
