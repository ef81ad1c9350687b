/*
 * Shows a feedback form of six check boxes and sends the choices by email. Each box's listener
 * keeps one string field in step with its checked state: a fixed problem sentence when checked,
 * the empty string when not. The Send button joins the six fields in question order, adds the
 * user's stored email and opens an email chooser. When no app can take the mail, it only shows a
 * short toast.
 */
package com.lannotra.youtubemusic.playonlinevideos.givefeedbak_pvz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.lannotra.youtubemusic.playonlinevideos.R;

public class videoQActivity extends AppCompatActivity {
    CheckBox   Q1,Q2,Q3,Q4,Q5,Q6;
    Button Send;
    /**
     * Each field starts empty, so a box that is never checked adds nothing to the mail text; the
     * listeners below overwrite these values.
     */
    String q1 = "",q2="",q3="",q4="",q5="",q6="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_question);



        // The toolbar acts as the action bar with an empty title and a transparent background, and
        // its back arrow just finishes this screen.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_navigation_arrow_back_inverted));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The boxes map in order to q1 through q6, while the layout ids are shifted by one:
        // cb_question feeds q1 and cb_question5 feeds q6.
        Q1 = (CheckBox) findViewById(R.id.cb_question);
        Q2 = (CheckBox) findViewById(R.id.cb_question1);
        Q3 = (CheckBox) findViewById(R.id.cb_question2);
        Q4 = (CheckBox) findViewById(R.id.cb_question3);
        Q5 = (CheckBox) findViewById(R.id.cb_question4);
        Q6 = (CheckBox) findViewById(R.id.cb_question5);

        Send= (Button) findViewById(R.id.send);
        // Every listener follows the same pattern: checking stores the sentence and unchecking
        // resets it to empty, so toggling a box twice leaves its field as before.
        Q1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    q1= "1.Music Cannot Loaded Properly,";
                }
                else {
                    q1 = "";
                }
            }
        });
        Q2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    q2 = "2.Change Country Function Not Working, ";
                }
                else {
                    q2 = "";
                }
            }
        });
        Q3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    q3 = "3.Floating Window Size Cannot Change , ";
                }
                else {
                    q3 = "";
                }
            }
        });
        Q4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    q4 = "4.Problem In Power Saving Mode, ";
                }
                else {
                    q4 = "";
                }
            }
        });
        Q5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    q5 = "5.Playlist Songs Not Play In Sequence, ";
                }
                else {
                    q5 = "";
                }
            }
        });
        Q6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    q6 = "6.Suggest any additional features, ";
                }
                else {
                    q6 = "";
                }
            }
        });

        Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String MailSub = "MovieMaker Feedback";
                String mail = "exam.com";

                // The order is fixed by question number, not by click order. For example, with
                // only Q2 and Q5 checked, the text is the Q2 sentence, then the Q5 sentence, then
                // the saved email, or nothing more when "user_info" holds no email.
                String MailText = q1 + q2+ q3+ q4+ q5+ q6+ getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("email", "" );
                // ACTION_SENDTO with a mailto URI limits the possible handlers to email apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail));
                intent.putExtra(Intent.EXTRA_EMAIL, mail);
                intent.putExtra(Intent.EXTRA_SUBJECT, MailSub);
                intent.putExtra(Intent.EXTRA_TEXT, MailText);

                // resolveActivity returns null when no installed activity accepts the intent;
                // checking first avoids the ActivityNotFoundException that startActivity would
                // throw and falls back to a toast.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "Chooser Title"));
                } else {
                    Toast.makeText(videoQActivity.this, "No Email app" ,Toast.LENGTH_SHORT ).show();
                }
            }
        });

    }
}
