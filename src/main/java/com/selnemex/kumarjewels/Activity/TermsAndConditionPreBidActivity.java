package com.selnemex.kumarjewels.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.R;

/**
 * Shows the bid terms received at login before a pre-bid or bid sale. Accepting opens the sale's
 * search with a back button and closes this screen, so Back from the search skips the terms.
 */
public class TermsAndConditionPreBidActivity extends BaseActivity {

    private Kumar_Application loginSavedData;
    private Enum_Kumar.NavigationType navigationType;

    private void ActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(navigationType == Enum_Kumar.NavigationType.PRE_BID ? R.string.KPBS : R.string.KBS));
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition_pre_bid);
        loginSavedData = (Kumar_Application) getActivity().getApplication();
        // PRE_BID or BID, as the dashboard passes it.
        navigationType = (Enum_Kumar.NavigationType) getIntent().getSerializableExtra("NavigationType");
        ActionBar();

        // The terms may carry HTML markup, so they are rendered rather than shown as raw text;
        // plain line breaks become <br> first, which HTML rendering would otherwise fold away.
        TextView txtTerms = (TextView) findViewById(R.id.txtTerms);
        txtTerms.setText(Html.fromHtml(loginSavedData.getBIDTERMS().replace("\n", "<br>")));

        Button btnAccept = (Button) findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NavigationActivity.class)
                        .putExtra("NavigationType", navigationType == Enum_Kumar.NavigationType.PRE_BID ? Enum_Kumar.NavigationType.PRE_BID_SEARCH : Enum_Kumar.NavigationType.BID_SEARCH)
                        .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK));
                finish();
            }
        });
    }
}
