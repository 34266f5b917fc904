/*
 * Builds a plain-text message that lists the selected stones with their certificate or video link
 * and hands it to any app that handles ACTION_SEND, or shows a toast when no stone has a link. All
 * the work runs from the constructor: it calls getShareType, then setShareTypeDialog, which picks
 * a label in goToShare and passes it to shareString. shareString walks arrSelectedList and appends
 * the block that getSelectedData builds for each stone, so one call shares every selected stone at
 * once. The activity, the list and the GlobalClass helper are fields that all these methods share.
 */
package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.List;

public class ShareDialog {

    private Activity activity;
    private Enum_Kumar.DiamondDetail diamondDetailType;
    /**
     * Stones to share, listed in the message in this order; the class only reads it and never
     * changes it.
     */
    private List<Element> arrSelectedList;
    private GlobalClass globalClass = new GlobalClass();

    /**
     * Only the CERTIFICATE, VIDEO_1 and VIDEO_2 types do anything; for any other constant both
     * switches match no case, so nothing is shared or shown.
     */
    public ShareDialog(Activity activity, List<Element> arrSelectedList, Enum_Kumar.DiamondDetail diamondDetailType) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.diamondDetailType = diamondDetailType;

        switch (diamondDetailType) {
            case CERTIFICATE:
                getShareType(Enum_Kumar.DiamondDetail.CERTIFICATE);
                break;
            case VIDEO_1:
                getShareType(Enum_Kumar.DiamondDetail.VIDEO_1);
                break;
            case VIDEO_2:
                getShareType(Enum_Kumar.DiamondDetail.VIDEO_2);
                break;
        }

        setShareTypeDialog(diamondDetailType);
    }

    private void setShareTypeDialog(Enum_Kumar.DiamondDetail diamondDetailType) {
    switch (diamondDetailType) {
        case CERTIFICATE:
            goToShare(Enum_Kumar.DiamondDetail.CERTIFICATE);
            break;
        case VIDEO_1:
            goToShare(Enum_Kumar.DiamondDetail.VIDEO_1);
            break;
        case VIDEO_2:
            goToShare(Enum_Kumar.DiamondDetail.VIDEO_2);
            break;
    }


    }

    /**
     * Maps the type to the label printed before each link, e.g. VIDEO_1 gives stone blocks whose
     * last line is " Video1 : <url>".
     */
    private void goToShare(Enum_Kumar.DiamondDetail diamondDownloadType) {
        switch (diamondDownloadType) {
            case CERTIFICATE:
                shareString(diamondDownloadType, "Certificate");
                break;
            case VIDEO_1:
                shareString(diamondDownloadType, "Video1");
                break;
            case VIDEO_2:
                shareString(diamondDownloadType, "video2");
                break;
        }
    }

    private void shareString(Enum_Kumar.DiamondDetail diamondDownloadType, String msg) {
        StringBuilder stringBuilder = new StringBuilder();
        // The message always opens with the app name line and closes with "Thank You!". Stones
        // without a link add nothing in between, and a message with nothing in between is not
        // shared.
        stringBuilder.append(activity.getResources().getString(R.string.app_name) + "\n");
        // Length after the header, used below to tell whether any stone text was added: with a
        // five-character app name headerLength is 6, and after "Thank You!" (10 chars) the length
        // is exactly 16 only when every stone added nothing.
        int headerLength = stringBuilder.length();
        for (int i = 0; i < arrSelectedList.size(); ++i) {
            Element selectedData = arrSelectedList.get(i);
            // A stone with no link for this type returns an empty builder, so appending it changes
            // nothing.
            StringBuilder builderData = getSelectedData(diamondDownloadType, selectedData, msg);
            stringBuilder.append(builderData);
        }
        stringBuilder.append("Thank You!");
        if (stringBuilder.length() != headerLength + "Thank You!".length()) {
            // The whole message goes as one EXTRA_TEXT of type text/plain, so the receiving app
            // gets a single block of text rather than separate links.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
            intent.setType("text/plain");
            activity.startActivity(intent);
        } else {
            // VIDEO_1 and VIDEO_2 share the same not-available text; msgNA stays empty for any
            // other type, so the toast is skipped.
            String msgNA = "";
            if (diamondDownloadType != null) {
                switch (diamondDownloadType) {
                    case CERTIFICATE:
                        msgNA = activity.getResources().getString(R.string.Msg_Na_Certificate);
                        break;
                    case VIDEO_1:
                        msgNA = activity.getResources().getString(R.string.Msg_Na_Video);
                        break;
                    case VIDEO_2:
                        msgNA = activity.getResources().getString(R.string.Msg_Na_Video);
                        break;
                }
                if (!msgNA.isEmpty()) {
                    Toast.makeText(activity, msgNA, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Returns an empty builder when the element is null or its link for the type is empty;
     * otherwise a block like "Stone No: <no>\n<details>\n <label> : <url>\n\n", whose blank last
     * line separates it from the next stone's block.
     */
    private StringBuilder getSelectedData(Enum_Kumar.DiamondDetail diamondShareType, Element selectedData, String msg) {
        StringBuilder stringBuilder = new StringBuilder();
        if (selectedData != null) {
            String stringVal = "";
            switch (diamondShareType) {
                case CERTIFICATE:
                    stringVal = selectedData.getCERTIFICATE_URL();
                    break;
                case VIDEO_1:
                    stringVal = selectedData.getVIDEO_URL();
                    break;
                case VIDEO_2:
                    stringVal = selectedData.getVIDEO2();
                    break;
            }
            if (!globalClass.isEmpty(stringVal)) {
                stringBuilder.append("Stone No: " + selectedData.getSTONE_NO() + "\n");
                // Fields are joined with "-" in fixed order: carat, lab, shape, color, cut,
                // polish, symmetry, fluorescence; a null field appears as the text "null" through
                // string concatenation.
                stringBuilder.append(selectedData.getCARAT() + "-" + selectedData.getLAB() + "-"
                        + selectedData.getSHAPE_CODE() + "-" + selectedData.getCOLOR_CODE() + "-"
                        + selectedData.getCUT_CODE() + "-" + selectedData.getPOLISH_CODE() + "-"
                        + selectedData.getSYMMETRY_CODE() + "-" + selectedData.getFLUORESCENCE_CODE());
                stringBuilder.append("\n " + msg + " : " + stringVal + "\n\n");
            }
        }
        return stringBuilder;
    }

    // True when an empty list is given or some selected stone has a share URL for the type.
    private boolean getShareType(Enum_Kumar.DiamondDetail diamondDownloadType) {
        boolean isEmptyUrl = false;
        // The loop stops at the first stone whose URL is non-empty, so the result says only
        // whether such a stone exists; it reads VERIFY_CERT_URL for certificates and
        // SHARE_VIDEO_URL for both video types.
        for (int i = 0; i < arrSelectedList.size(); ++i) {
            Element selectedData = arrSelectedList.get(i);
            switch (diamondDownloadType) {
                case CERTIFICATE:
                    isEmptyUrl = globalClass.isEmpty(selectedData.getVERIFY_CERT_URL());
                    break;
                case VIDEO_1:
                    isEmptyUrl = globalClass.isEmpty(selectedData.getSHARE_VIDEO_URL());
                    break;
                case VIDEO_2:
                    isEmptyUrl = globalClass.isEmpty(selectedData.getSHARE_VIDEO_URL());
                    break;
            }
            if (!isEmptyUrl) {
                break;
            }
        }
        return !isEmptyUrl;
    }

}
