/*
 * Presents one announcement: its description, a countdown to its start time, a button that opens
 * its link, and a cancel button, and both buttons finish the host activity. onCreateView gets the
 * shared AnnouncementManager and binds its views. refreshView then reads the manager's start time
 * and counter flag to start or zero the countdown and to choose whether it is visible.
 */
package announcement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.iwgang.countdownview.CountdownView;

import com.quasavel.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AnnouncementFragment extends Fragment implements AnnouncementListener {


    private RelativeLayout mainLayout;
    /**
     * Remaining milliseconds at or below this value count as already started.
     */
    private Integer threshold = 0;
    private CountdownView countdownView;
    private TextView cancelButton;
    private AnnouncementManager announcement;
    private Button checkNowButton;
    private Date startDate;
    private TextView descriptionView;
    private TextView finishStatusView;

    private void onCancelClicked(View v){
        getActivity().finish();
    }
    private void onCheckNowClicked(View v){

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(announcement.getUrl()));
        startActivity(i);
        getActivity().finish();
    }
    private void onCountdownEnd(CountdownView v){
        finishStatusView.setVisibility(View.VISIBLE);
    }
    private void bindCancelButton(View view){
        cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void bindCheckNowButton(View view) {
        checkNowButton = view.findViewById(R.id.check_now_botton);
        checkNowButton.setOnClickListener(this::onCheckNowClicked);
    }

    private void bindCountdownView(View view){
        countdownView = view.findViewById(R.id.countDownView);
        countdownView.setOnCountdownEndListener(this::onCountdownEnd);
    }
    private void initAnnouncement(){
        // Only reads the shared manager and makes no fetch here, so the screen shows whatever
        // fields an earlier fetch stored.
        announcement = AnnouncementManager.InstanceHolder.getInstance(getActivity());
    }
    private void bindDescription(View view){
        descriptionView = view.findViewById(R.id.announcement_description_textView);
        descriptionView.setText(announcement.getDescription());
    }
    private void bindFinishStatus(View view){
        finishStatusView = view.findViewById(R.id.finishStatus_textView);
    }
    private void bindMainLayout(View view){
        mainLayout = view.findViewById(R.id.main_layout);
    }

    private Long getRemainingMillis() {
        // Returns start minus now: a start 90,000 ms ahead gives 90000, and a past start gives a
        // negative value.
        DateFormat format=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        try {
            startDate=format.parse(announcement.getStartAt());
        } catch (ParseException e) {

        }
        // After a failed parse, startDate keeps its earlier parsed value, so 0 comes back only if
        // no parse has ever succeeded.
        if(startDate != null)
            return startDate.getTime() - System.currentTimeMillis();
        else
            return 0L;
    }

    private void updateCountdown(){
        // The value passed to start is computed again, so it can be a few milliseconds below the
        // one tested here.
        if(getRemainingMillis() <= threshold){
            // The start is already reached, so the finish status is shown here rather than through
            // onCountdownEnd.
            countdownView.stop();
            countdownView.allShowZero();
            finishStatusView.setVisibility(View.VISIBLE);
        }
        else {
            countdownView.start(getRemainingMillis());
        }
    }

    private void refreshView() {
        // When counter is false the countdown is still started, only hidden.
        updateCountdown();

        if(announcement.getCounter()){
            countdownView.setVisibility(View.VISIBLE);
        }
        else{
            countdownView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_announcement, container, false);
        // initAnnouncement runs first because bindDescription and refreshView read the manager.
        // refreshView runs last because it uses the countdown and finish status views.
        initAnnouncement();
        bindCountdownView(view);
        bindCheckNowButton(view);
        bindCancelButton(view);
        bindMainLayout(view);
        bindFinishStatus(view);
        bindDescription(view);
        refreshView();
        return view;
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onFailed(int code) {

    }
}
