/*
 * Shows a diamond search form whose option lists come from one web-service call, and turns the
 * user's choices into a search XML string that starts a result screen or a save/update dialog.
 * onCreate reads the navigation type from the arguments; onCreateView binds the views, sets up the
 * action bar and listeners, starts the parameter request and copies any saved or recent search
 * from GlobalClass. When the reply arrives, its rows are sorted into per-type lists and adapters
 * are built for the non-empty ones. The form is then preselected, first from the navigation type
 * and then from the saved or recent data. Search and save both rebuild mapSelectedData through
 * getSearchSelectedData and copy it into the shared GlobalClass.mapResultSelectedData before
 * leaving, while reset clears the form but keeps the loaded option lists and the copied saved
 * data.
 */
package com.selnemex.kumarjewels.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Activity.SmartSearchActivity;
import com.selnemex.kumarjewels.Adapter.DiamondImageAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVCustomFontEditText;
import com.selnemex.kumarjewels.Custom.PVCustomFontRadioButton;
import com.selnemex.kumarjewels.Custom.PVHelpToolTipDialog;
import com.selnemex.kumarjewels.Custom.PVLabSelectionAdapter;
import com.selnemex.kumarjewels.Custom.PVLimitSelectionAdapter;
import com.selnemex.kumarjewels.Custom.PVSegmentGroup;
import com.selnemex.kumarjewels.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.kumarjewels.Custom.PVTingeLimitSelectionAdapter;
import com.selnemex.kumarjewels.Dialog.SaveAndUpdateSearchDialog;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * A platform Fragment whose host must be an AppCompatActivity with a support action bar, since
 * ActionBar casts getActivity() to it, and whose arguments bundle must carry NavigationType and
 * NavigationBtnType. Each adapter's mapSelect is keyed by position in the matching arr list, so
 * those lists must keep their order once adapters exist.
 */
public class DiamondSearchFragment extends Fragment {

    private View rootView;
    private ScrollView scrollMain;
    /**
     * Each list gets a layout manager and adapter in setSearchData only when its option list came
     * back non-empty; otherwise it stays without an adapter and its adapter field stays null.
     */
    private RecyclerView listShape , listColor , listClarity , listLab , listFlouresence , listCut , listPolish , listSymmetry ,
            listTinge , listLocation , listEyeClear , listHndA , listType2A;
    /**
     * Range fields hold text typed by the user, while edtSizeMulti, the three fancy fields and the
     * two inclusion fields hold comma-separated value codes that getSearchSelectedData maps back
     * to parameter ids. All of them are cleared by resetData, and any of them can be refilled by
     * setSavedRecentData.
     */
    private PVCustomFontEditText edtSizeFrom , edtSizeTo , edtSizeMulti , edtFancyColor ,edtFancyIntensity ,edtFancyOvertone,
            edtPacketNo , edtCertificateNo , edtBlackInclusion , edtWhiteInclusion , edtDiscountFrom , edtDiscountTo,
            edtPricePerCaratFrom , edtPricePerCaratTo , edtTableFrom , edtTableTo , edtDepthFrom , edtDepthTo , edtLNFrom , edtLNTo ,
            edtWDFrom , edtWDTo , edtLAndWRatioFrom , edtLAndWRatioTo;
    /**
     * loutSizeFromTo and loutSizeMulti are shown one at a time, and getSearchSelectedData uses the
     * visibility of loutSizeFromTo to decide whether weight is sent as a typed range or as chosen
     * size codes.
     */
    private LinearLayout loutSizeFromTo , loutSizeMulti , loutSearch , loutHeader , lloutAdvanceBtn , lout_Hide_Advance_search ,
            lout_Advance_Search , loutFooter , loutBtnSearch , loutBtnReset , loutBtnSaveSearch;
    private RelativeLayout loutSizeCloseBtn , loutSizePlusBtn , lout_Advance_Search_Btn ;
    /**
     * Instance used for helper calls and the webServiceTag keys; mapResultSelectedData and
     * mapSavedRecentData are static on GlobalClass and shared with other screens.
     */
    private GlobalClass globalClass = new GlobalClass();
    private TextView txtSaveSearch , txtSmartSearch;
    private ImageView imgSmartSearch;
    private PVCustomFontRadioButton rbWhiteColor ,rbFancyColor  ;
    private PVSegmentGroup rgColorType;
    private CheckBox chkTwoEx, chkThreeEx , chkThreeVG;
    private LinearLayout llFancyColorView;
    /**
     * Height of loutSearch captured by the one-shot layout listener after the advanced section is
     * shown; sendScroll scrolls to it. It stays 0 until that listener has run once, so an early
     * scroll targets the top.
     */
    private int TotalHeight = 0;
    /**
     * Option lists filled by the parameter reply, one per parameter type id, with rows kept in
     * reply order. Positions in these lists are the keys of each adapter's mapSelect, and their
     * value codes are what the dialog-driven text fields are matched against.
     */
    private List<Element> arrShapeList = new ArrayList<>();
    private List<Element> arrFancyOvertoneList = new ArrayList<>();
    private List<Element> arrFancyIntensityList = new ArrayList<>();
    private List<Element> arrSizeList = new ArrayList<>();
    private List<Element> arrFancyColorList = new ArrayList<>();
    private List<Element> arrWhiteColorList = new ArrayList<>();
    private List<Element> arrClarityList = new ArrayList<>();
    private List<Element> arrLabList = new ArrayList<>();
    private List<Element> arrFlouresenceList = new ArrayList<>();
    private List<Element> arrCutList = new ArrayList<>();
    private List<Element> arrPolishList = new ArrayList<>();
    private List<Element> arrSymmetryList = new ArrayList<>();
    private List<Element> arrTingeList = new ArrayList<>();
    private List<Element> arrBlackinclusion = new ArrayList<>();
    private List<Element> arrwhiteinclusion = new ArrayList<>();
    private List<Element> arrEyeClear = new ArrayList<>();
    private List<Element> arrHndA = new ArrayList<>();
    private List<Element> arrType2A = new ArrayList<>();
    private List<Element> arrLocationList = new ArrayList<>();
    /**
     * Rebuilt from scratch by getSearchSelectedData on each search or save: the recent search id,
     * the fancy flag, and the same parameter XML under two keys.
     */
    private HashMap<String , String> mapSelectedData = new HashMap<>();
    /**
     * Copy of GlobalClass.mapSavedRecentData keyed by parameter type name; the first element of
     * each list carries the stored ids, codes or range ends. A non-empty map both prefills the
     * form and, in the two update navigation types, makes saving an update rather than a new save.
     */
    private HashMap<String , List<Element>> mapSavedRecentData = new HashMap<>();
    /**
     * Null until setSearchData finds shapes in the reply; its mapSelect takes both the
     * navigation-type preselection and the restored shape choices.
     */
    private DiamondImageAdapter adapterShape;
    /**
     * Each stays null until setSearchData builds it for a non-empty list. Its selectedItems string
     * is appended unchanged inside ParamList by getSearchSelectedData, so it holds ready-made
     * parameter records.
     */
    private PVLimitSelectionAdapter adapterClarity,adapterLocation,adapterCut,adapterWhiteColor,adapterFlouresence, adapterPolish,adapterSymmetry ,adapterEyeClear , adapterHndA ,
            adapterType2A ,adapterblackinclusion,adapterwhiteinclusion;
    /**
     * Keeps its choice in selectedTingeItems as comma-separated value codes, which
     * getEdtTingValToXml splits and matches against arrTingeList, rather than in a ready-made
     * selectedItems string.
     */
    private PVTingeLimitSelectionAdapter adapterTinge;
    private PVLabSelectionAdapter pvLabSelectionAdapter;
    /**
     * Set from the arguments; it picks the save button label, the shape or color preselection, the
     * result screen type and whether saving updates an existing search.
     */
    private Enum_Kumar.NavigationType navigationType;
    private Enum_Kumar.NavigationBtnType navigationBtnType;
    public String selectedTingeItems = "";
    public static LinearLayout llFilterContainer;

    /**
     * Replaces the host's action bar content with a custom view: a fixed title, a hidden
     * notification counter and a navigation icon that opens the drawer. For any button type other
     * than NAV_SLIDER the icon is hidden and the title gets a left margin instead, so it does not
     * sit against the edge.
     */
    private void ActionBar(){
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Inflated with a null parent, so layout_ attributes on the layout's root view are not
        // applied here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment,null);

        TextView tv = (TextView) view.findViewById(R.id.txtActionBarTitle);
        tv.setText(getActivity().getResources().getString(R.string.Search_Diamond));
        RelativeLayout loutNotificationCounter = (RelativeLayout) view.findViewById(R.id.loutNotificationCounter);
        ImageView imgNotification = (ImageView) view.findViewById(R.id.imgNotification);

        loutNotificationCounter.setVisibility(View.GONE);

        TextView txtNotificationCounter = (TextView) view.findViewById(R.id.txtNotificationCounter);
        txtNotificationCounter.setVisibility(View.GONE);

        ImageView imgNavigation = (ImageView) view.findViewById(R.id.imgNavigation);
        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.drawerClick(getActivity());
            }
        });
        if(navigationBtnType == Enum_Kumar.NavigationBtnType.NAV_SLIDER)
            imgNavigation.setVisibility(View.VISIBLE);
        else {
            imgNavigation.setVisibility(View.GONE);
            // The cast requires the title's parent in actionbar_fragment to be a LinearLayout; any
            // other parent type throws ClassCastException here. The margin is the DM_10dp
            // dimension converted to pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.DM_10dp);
            tv.setLayoutParams(params);
        }

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view);
    }

    /**
     * getArguments() must be non-null and both keys should be present; a missing NavigationType
     * leaves the field null, and the switch statements on it in setSearchData and the search
     * button would then throw NullPointerException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationType = (Enum_Kumar.NavigationType) getArguments().getSerializable("NavigationType");
        navigationBtnType = (Enum_Kumar.NavigationBtnType) getArguments().getSerializable("NavigationBtnType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_diamond_search,container,false);

        initView(rootView);
        ActionBar();
        //  Help ToolTip Message
        new PVHelpToolTipDialog(getActivity(), PVHelpToolTipDialog.HelpToolTipType.H_SEARCH);

        // setRequestedOrientation acts on the whole host activity, so portrait stays in force
        // after this fragment is gone unless something else changes it.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Only SAVED_UPDATE_SEARCH shows the update label; every other navigation type,
        // RECENT_UPDATE_SEARCH included, shows the save-and-search label.
        txtSaveSearch.setText(navigationType == Enum_Kumar.NavigationType.SAVED_UPDATE_SEARCH ? getResources().getString(R.string.Update_Search) : getResources().getString(R.string.Save_and_Search));

        //  Get Search Label And Data
        callGetSearchParameter();

        // Reveals the advanced section and scrolls down to it. The listener is registered before
        // the layout pass that the visibility change causes, so it sees the height with the
        // section included, and it removes itself on its first call so later layouts do not
        // overwrite TotalHeight.
        lloutAdvanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lout_Advance_Search_Btn.setVisibility(View.GONE);
                lout_Advance_Search.setVisibility(View.VISIBLE);
                loutSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener only exists from API 16 (JELLY_BEAN); older
                        // devices need the deprecated removeGlobalOnLayoutListener, which does the
                        // same job.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            loutSearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            loutSearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        // The full measured height of loutSearch, advanced section included.
                        // ScrollView clamps a target beyond its range, so scrolling to this value
                        // lands at or near the bottom of the scrollable content.
                        TotalHeight = loutSearch.getMeasuredHeight();
                    }
                });
                sendScroll();
            }
        });

        lout_Hide_Advance_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls back to the top of loutSearch before the section collapses, so the view
                // is not left at a position beyond the shorter content.
                scrollMain.scrollTo(0, loutSearch.getTop());
                lout_Advance_Search_Btn.setVisibility(View.VISIBLE);
                lout_Advance_Search.setVisibility(View.GONE);
            }
        });

        // Starts the smart search screen with no extras; nothing chosen on this form is passed to
        // it.
        txtSmartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SmartSearchActivity.class));
            }
        });

        // Taps do nothing until the parameter reply has filled the list. The dialog is handed the
        // edit text, and the choice is read back from that text in getSearchSelectedData, so
        // onDone needs no code here.
        edtBlackInclusion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrBlackinclusion.size() != 0)
                    new PVSingleMultiSelectionDialog(getActivity(), arrBlackinclusion, edtBlackInclusion, false, new Interface_Kumar.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> listSelectedParaVal) {
                        }

                        @Override
                        public void onCancel() {
                            // cancel click
                        }
                    });
            }
        });
        // Same flow as black inclusion, over arrwhiteinclusion and edtWhiteInclusion.
        edtWhiteInclusion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrwhiteinclusion.size() != 0)
                    new PVSingleMultiSelectionDialog(getActivity(), arrwhiteinclusion, edtWhiteInclusion, false, new Interface_Kumar.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> listSelectedParaVal) {

                        }

                        @Override
                        public void onCancel() {
                            // cancel click
                        }
                    });
            }
        });


        // Toggles which color block is visible. Values in the hidden block are kept, but
        // getSearchSelectedData sends only the block matching rbWhiteColor, so switching changes
        // what is searched without clearing anything.
        rgColorType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                switch (i) {
                    case R.id.rbWhiteColor:
                        listColor.setVisibility(View.VISIBLE);
                        llFancyColorView.setVisibility(View.GONE);
                        break;
                    case R.id.rbFancyColor:
                        listColor.setVisibility(View.GONE);
                        llFancyColorView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Checked after the listener is attached so that a change of checked button runs the
        // listener and sets both blocks' visibility; setSearchData or restored data may switch to
        // fancy later.
        rgColorType.check(R.id.rbWhiteColor);

        // Opens the fancy color picker when options were loaded; with an empty list a toast is
        // shown instead of an empty dialog.
        edtFancyColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalClass.isEmptyEdt(edtFancyOvertone, false)) {
                    if (arrFancyColorList.size() != 0) {
                        new PVSingleMultiSelectionDialog(getActivity(), arrFancyColorList, edtFancyColor, false, new Interface_Kumar.OnSheetDialogClickInterface() {
                            @Override
                            public void onDone(List<Element> listSelectedParaVal) {
                            }

                            @Override
                            public void onCancel() {
                                // cancel click
                            }
                        });
                    } else {
                        globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_FancyOvertone));
                    }
                }
            }
        });

        // Opens a picker over the size ranges that writes into edtSizeMulti; nothing happens until
        // the reply has filled arrSizeList.
        loutSizePlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrSizeList.size() != 0)
                    new PVSingleMultiSelectionDialog(getActivity(), arrSizeList, edtSizeMulti, false, new Interface_Kumar.OnSheetDialogClickInterface() {

                        // Shows the multi-size row only when the picker left text in edtSizeMulti;
                        // otherwise it returns to the from/to row. This visibility is what
                        // getSearchSelectedData later uses to choose the weight encoding.
                        @Override
                        public void onDone(List<Element> listSelectedParaVal) {
                            if (!globalClass.isEmpty(globalClass.getEdtVal(edtSizeMulti))) {
                                loutSizeMulti.setVisibility(View.VISIBLE);
                                loutSizeFromTo.setVisibility(View.GONE);
                            } else {
                                loutSizeMulti.setVisibility(View.GONE);
                                loutSizeFromTo.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onCancel() {
                            // cancel click
                        }
                    });
            }
        });
        // Drops the chosen sizes and goes back to the typed range; whatever was already in
        // edtSizeFrom and edtSizeTo is kept and will be sent again.
        loutSizeCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtSizeMulti.setText("");

                loutSizeMulti.setVisibility(View.GONE);
                loutSizeFromTo.setVisibility(View.VISIBLE);
            }
        });

        // Each box passes its new checked state; setEx_Vg_Selection then unchecks the other two,
        // so at most one of the three stays checked.
        chkTwoEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEx_Vg_Selection(Enum_Kumar.ExType.TWO_EX, chkTwoEx.isChecked());
            }
        });
        chkThreeEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEx_Vg_Selection(Enum_Kumar.ExType.THREE_EX, chkThreeEx.isChecked());
            }
        });
        chkThreeVG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEx_Vg_Selection(Enum_Kumar.ExType.THREE_VG, chkThreeVG.isChecked());
            }
        });

        // Builds the current search and publishes it to GlobalClass before opening the save
        // dialog. The result type handed on is RESULT_WHITE or RESULT_FANCY from the color toggle,
        // in every branch.
        loutBtnSaveSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSearchSelectedData();

                GlobalClass.mapResultSelectedData.clear();
                GlobalClass.mapResultSelectedData.putAll(mapSelectedData);

                // Update mode is chosen only for the two update navigation types and only when
                // saved or recent data was copied in; otherwise a new save is opened with id "0",
                // an empty name and MY_DEMAND.
                if (navigationType == Enum_Kumar.NavigationType.SAVED_UPDATE_SEARCH || navigationType == Enum_Kumar.NavigationType.RECENT_UPDATE_SEARCH) {
                    if(mapSavedRecentData.size() != 0) {
                        Enum_Kumar.NavigationType navResultType = rbWhiteColor.isChecked() ? Enum_Kumar.NavigationType.RESULT_WHITE : Enum_Kumar.NavigationType.RESULT_FANCY;

                        // Needs a P_SavedSearchName entry with at least one element whenever
                        // mapSavedRecentData is non-empty; its first value code is passed as the
                        // search name. The recent id comes from mapSelectedData, which
                        // getSearchSelectedData set from the saved data or to "0".
                        new SaveAndUpdateSearchDialog(getActivity(), mapSelectedData.get(globalClass.webServiceTag.P_RecentSearchId), mapSavedRecentData.get(globalClass.webServiceTag.P_SavedSearchName).get(0).getParametervalue_code(), mapSelectedData.get(globalClass.webServiceTag.P_Searchxml), navResultType, Enum_Kumar.MoreMenuType.UPDATE_SEARCH);
                    }else{
                        Enum_Kumar.NavigationType navResultType = rbWhiteColor.isChecked()?Enum_Kumar.NavigationType.RESULT_WHITE:Enum_Kumar.NavigationType.RESULT_FANCY;
                        new SaveAndUpdateSearchDialog(getActivity() , "0", "", mapSelectedData.get(globalClass.webServiceTag.P_Searchxml) , navResultType, Enum_Kumar.MoreMenuType.MY_DEMAND);
                    }

                } else {
                    Enum_Kumar.NavigationType navResultType = rbWhiteColor.isChecked() ? Enum_Kumar.NavigationType.RESULT_WHITE : Enum_Kumar.NavigationType.RESULT_FANCY;
                    new SaveAndUpdateSearchDialog(getActivity(), "0", "", mapSelectedData.get(globalClass.webServiceTag.P_Searchxml), navResultType, Enum_Kumar.MoreMenuType.MY_DEMAND);
                }
            }
        });

        // Builds the current search, publishes it to GlobalClass.mapResultSelectedData for the
        // result screen, and opens NavigationActivity. Fancy color leads to RESULT_FANCY in every
        // case; white color picks its result type from the navigation type.
        loutBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSearchSelectedData();

                GlobalClass.mapResultSelectedData.clear();
                GlobalClass.mapResultSelectedData.putAll(mapSelectedData);

                // Call Activity
                switch (navigationType) {
                    // Inside this case navigationType is BID_SEARCH, so the update-mode test is
                    // false and the button type is always NAV_SLIDER; the same holds for
                    // PRE_BID_SEARCH below.
                    case BID_SEARCH:
                        startActivity(new Intent(getActivity(), NavigationActivity.class)
                                .putExtra("NavigationType", rbWhiteColor.isChecked() ? Enum_Kumar.NavigationType.BID_RESULT : Enum_Kumar.NavigationType.RESULT_FANCY)
                                .putExtra("NavigationBtnType" , (navigationType == Enum_Kumar.NavigationType.SAVED_UPDATE_SEARCH || navigationType == Enum_Kumar.NavigationType.RECENT_UPDATE_SEARCH) && mapSavedRecentData.size() != 0 ? Enum_Kumar.NavigationBtnType.NAV_BACK : Enum_Kumar.NavigationBtnType.NAV_SLIDER));
                        break;
                    case PRE_BID_SEARCH:
                        startActivity(new Intent(getActivity(), NavigationActivity.class)
                                .putExtra("NavigationType", rbWhiteColor.isChecked() ? Enum_Kumar.NavigationType.PRE_BID_RESULT : Enum_Kumar.NavigationType.RESULT_FANCY)
                                .putExtra("NavigationBtnType" , (navigationType == Enum_Kumar.NavigationType.SAVED_UPDATE_SEARCH || navigationType == Enum_Kumar.NavigationType.RECENT_UPDATE_SEARCH) && mapSavedRecentData.size() != 0 ? Enum_Kumar.NavigationBtnType.NAV_BACK : Enum_Kumar.NavigationBtnType.NAV_SLIDER)
                        );
                        break;
                    // Here the button type can differ: SAVED_UPDATE_SEARCH with copied saved data
                    // gives NAV_BACK, while SEARCH_ROUND, or an update type with no copied data,
                    // gives NAV_SLIDER.
                    default:
                        startActivity(new Intent(getActivity(), NavigationActivity.class)
                                .putExtra("NavigationType", rbWhiteColor.isChecked() ? Enum_Kumar.NavigationType.RESULT_WHITE : Enum_Kumar.NavigationType.RESULT_FANCY)
                                .putExtra("NavigationBtnType" , (navigationType == Enum_Kumar.NavigationType.SAVED_UPDATE_SEARCH || navigationType == Enum_Kumar.NavigationType.RECENT_UPDATE_SEARCH) && mapSavedRecentData.size() != 0 ? Enum_Kumar.NavigationBtnType.NAV_BACK : Enum_Kumar.NavigationBtnType.NAV_SLIDER)
                        );
                        break;
                }
            }
        });

        // Clears the form only; the copied saved data stays, so a later save in an update mode
        // still opens the update dialog.
        loutBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetData();
            }
        });

        // Opens the overtone picker when options were loaded, otherwise shows the same toast as
        // for fancy color.
        edtFancyOvertone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalClass.isEmptyEdt(edtFancyOvertone, false)) {
                    if (arrFancyOvertoneList.size() != 0) {
                        new PVSingleMultiSelectionDialog(getActivity(), arrFancyOvertoneList, edtFancyOvertone, false, new Interface_Kumar.OnSheetDialogClickInterface() {
                            @Override
                            public void onDone(List<Element> listSelectedParaVal) {
                            }

                            @Override
                            public void onCancel() {
                                // cancel click
                            }
                        });
                    } else {
                        globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_FancyOvertone));
                    }
                }
            }
        });

        // Opens the intensity picker over arrFancyIntensityList, with the same empty-list toast.
        edtFancyIntensity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalClass.isEmptyEdt(edtFancyOvertone, false)) {
                    if (arrFancyIntensityList.size() != 0) {
                        new PVSingleMultiSelectionDialog(getActivity(), arrFancyIntensityList, edtFancyIntensity, false, new Interface_Kumar.OnSheetDialogClickInterface() {
                            @Override
                            public void onDone(List<Element> listSelectedParaVal) {
                            }

                            @Override
                            public void onCancel() {
                                // cancel click
                            }
                        });
                    } else {
                        globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_FancyOvertone));
                    }
                }
            }
        });

        //  Set List Data
        mapSavedRecentData.putAll(GlobalClass.mapSavedRecentData);

        return rootView;
    }

    /**
     * Looks up every view by id. It must run before ActionBar and before any listener is set,
     * since both use these fields, and each cast must match the view type in the layout.
     */
    private void initView(View rootView) {
        scrollMain = (ScrollView) rootView.findViewById(R.id.scrollMain);
        txtSmartSearch = (TextView) rootView.findViewById(R.id.txtSmartSearch);
        imgSmartSearch = (ImageView) rootView.findViewById(R.id.imgSmartSearch);

        listShape = (RecyclerView) rootView.findViewById(R.id.listShape);

        edtPacketNo = (PVCustomFontEditText) rootView.findViewById(R.id.edtPacketNo);
        edtCertificateNo = (PVCustomFontEditText) rootView.findViewById(R.id.edtCertificateNo);
        edtBlackInclusion = (PVCustomFontEditText) rootView.findViewById(R.id.edtBlackInclusion);
        edtWhiteInclusion = (PVCustomFontEditText) rootView.findViewById(R.id.edtWhiteInclusion);

        loutSizeFromTo = (LinearLayout) rootView.findViewById(R.id.loutSizeFromTo);
        edtSizeFrom = (PVCustomFontEditText) rootView.findViewById(R.id.edtSizeFrom);
        edtLNFrom = (PVCustomFontEditText) rootView.findViewById(R.id.edtLNFrom);
        edtLNTo = (PVCustomFontEditText) rootView.findViewById(R.id.edtLNTo);
        edtWDFrom = (PVCustomFontEditText) rootView.findViewById(R.id.edtWDFrom);
        edtWDTo = (PVCustomFontEditText) rootView.findViewById(R.id.edtWDTo);
        edtSizeTo = (PVCustomFontEditText) rootView.findViewById(R.id.edtSizeTo);
        loutSizeMulti = (LinearLayout) rootView.findViewById(R.id.loutSizeMulti);
        edtSizeMulti = (PVCustomFontEditText) rootView.findViewById(R.id.edtSizeMulti);
        loutSizeCloseBtn = (RelativeLayout) rootView.findViewById(R.id.loutSizeCloseBtn);
        loutSizePlusBtn = (RelativeLayout) rootView.findViewById(R.id.loutSizePlusBtn);

        // Used with RadioGroup's checked-change listener and check(), so it acts as the RadioGroup
        // holding rbWhiteColor and rbFancyColor.
        rgColorType = (PVSegmentGroup) rootView.findViewById(R.id.rgColorType);
        rbWhiteColor = (PVCustomFontRadioButton) rootView.findViewById(R.id.rbWhiteColor);
        rbFancyColor = (PVCustomFontRadioButton) rootView.findViewById(R.id.rbFancyColor);
        edtFancyColor = (PVCustomFontEditText) rootView.findViewById(R.id.edtFancyColor);
        edtFancyIntensity = (PVCustomFontEditText) rootView.findViewById(R.id.edtFancyIntensity);
        edtFancyOvertone = (PVCustomFontEditText) rootView.findViewById(R.id.edtFancyOvertone);
        listColor = (RecyclerView) rootView.findViewById(R.id.listColor);

        listClarity = (RecyclerView) rootView.findViewById(R.id.listClarity);
        listLab = (RecyclerView) rootView.findViewById(R.id.listLab);
        listFlouresence = (RecyclerView) rootView.findViewById(R.id.listFlouresence);

        chkThreeEx = (CheckBox) rootView.findViewById(R.id.chkThreeEx);
        chkTwoEx = (CheckBox) rootView.findViewById(R.id.chkTwoEx);
        chkThreeVG = (CheckBox) rootView.findViewById(R.id.chkThreeVG);

        listCut = (RecyclerView) rootView.findViewById(R.id.listCut);
        listPolish = (RecyclerView) rootView.findViewById(R.id.listPolish);
        listSymmetry = (RecyclerView) rootView.findViewById(R.id.listSymmetry);
        listTinge = (RecyclerView) rootView.findViewById(R.id.listTinge);

        listLocation = (RecyclerView) rootView.findViewById(R.id.listLocation);

        listEyeClear = (RecyclerView) rootView.findViewById(R.id.listEyeClear);
        listHndA = (RecyclerView) rootView.findViewById(R.id.listHndA);
        listType2A = (RecyclerView) rootView.findViewById(R.id.listType2A);

        loutSearch = (LinearLayout) rootView.findViewById(R.id.loutSearch);
        loutHeader = (LinearLayout) rootView.findViewById(R.id.loutHeader);
        lloutAdvanceBtn = (LinearLayout) rootView.findViewById(R.id.lloutAdvanceBtn);
        lout_Advance_Search_Btn = (RelativeLayout) rootView.findViewById(R.id.lout_Advance_Search_Btn);
        lout_Hide_Advance_search = (LinearLayout) rootView.findViewById(R.id.lout_Hide_Advance_search);
        lout_Advance_Search = (LinearLayout) rootView.findViewById(R.id.lout_Advance_Search);

        edtDiscountFrom = (PVCustomFontEditText) rootView.findViewById(R.id.edtDiscountFrom);
        edtDiscountTo = (PVCustomFontEditText) rootView.findViewById(R.id.edtDiscountTo);
        edtPricePerCaratFrom = (PVCustomFontEditText) rootView.findViewById(R.id.edtPricePerCaratFrom);
        edtPricePerCaratTo = (PVCustomFontEditText) rootView.findViewById(R.id.edtPricePerCaratTo);
        edtTableFrom = (PVCustomFontEditText) rootView.findViewById(R.id.edtTableFrom);
        edtTableTo = (PVCustomFontEditText) rootView.findViewById(R.id.edtTableTo);
        edtDepthFrom = (PVCustomFontEditText) rootView.findViewById(R.id.edtDepthFrom);
        edtDepthTo = (PVCustomFontEditText) rootView.findViewById(R.id.edtDepthTo);
        edtLAndWRatioFrom = (PVCustomFontEditText) rootView.findViewById(R.id.edtLAndWRatioFrom);
        edtLAndWRatioTo = (PVCustomFontEditText) rootView.findViewById(R.id.edtLAndWRatioTo);

        loutFooter = (LinearLayout) rootView.findViewById(R.id.loutFooter);
        loutBtnSearch = (LinearLayout) rootView.findViewById(R.id.loutBtnSearch);
        loutBtnReset = (LinearLayout) rootView.findViewById(R.id.loutBtnReset);
        loutBtnSaveSearch = (LinearLayout) rootView.findViewById(R.id.loutBtnSaveSearch);

        llFancyColorView = (LinearLayout) rootView.findViewById(R.id.llFancyColorView);

        txtSaveSearch = (TextView) rootView.findViewById(R.id.txtSaveSearch);
    }

    /**
     * Fetches all search options in one call with an empty parameter map. Without a connection it
     * returns at once, and the lists, adapters and saved-value restore all stay unset.
     * setSearchData, run from the reply, reads mapSavedRecentData, which onCreateView fills only
     * after starting this request, so the reply must be handled after that copy for saved values
     * to appear.
     */
    private void callGetSearchParameter() {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetSearchParameter, params, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject mainResult, String status, String message, String alertTypeCode, boolean isExceptionCaught) {
                    // Only the success status fills anything; any other status leaves every list
                    // empty, and setSearchData is not run.
                    if (status.equals(globalClass.V_ErrorCodeSuccess)) {
                        for (int i = 0; i < mainResult.getPropertyCount(); i++) {
                            if (mainResult.hasProperty(globalClass.webServiceTag.R_ROW)) {
                                // Each property is read by index as a row and must be a SoapObject
                                // for this cast to hold.
                                SoapObject row = (SoapObject) mainResult.getProperty(i);

                                Element element = new Element();
                                element.setParametertype_id(globalClass.getSoapObjectVal(row, globalClass.webServiceTag.R_Parametertype_id));
                                element.setParametertype(globalClass.getSoapObjectVal(row, globalClass.webServiceTag.R_Parametertype));
                                element.setParametervalue_id(globalClass.getSoapObjectVal(row, globalClass.webServiceTag.R_Parametervalue_id));
                                element.setParametervalue_code(globalClass.getSoapObjectVal(row, globalClass.webServiceTag.R_Parametervalue_code));
                                element.setSequenceno(globalClass.getSoapObjectVal(row, globalClass.webServiceTag.R_Sequenceno));
                                element.setImagePath(globalClass.getSoapObjectVal(row, globalClass.webServiceTag.R_ImagePath));

                                // Routes the row by its type id string to one option list; rows
                                // with an id not listed here are dropped. Rows keep reply order
                                // within each list.
                                switch (element.getParametertype_id()) {
                                    case "156":
                                        arrShapeList.add(element);
                                        break;
                                    case "123":
                                        // Size codes are split at "-": a code such as "0.30-0.39"
                                        // gives from "0.30" and to "0.39". Any other part count,
                                        // such as a code without a dash, leaves both ends unset on
                                        // the element, though it is still added to the list.
                                        List<String> arrSizeVal = Arrays.asList(element.getParametervalue_code().split("-"));
                                        if (arrSizeVal.size() != 0 && arrSizeVal.size() == 2) {
                                            element.setFromSize(arrSizeVal.get(0));
                                            element.setToSize(arrSizeVal.get(1));
                                        }
                                        arrSizeList.add(element);
                                        break;
                                    case "10":
                                        arrWhiteColorList.add(element);
                                        break;
                                    case "40":
                                        arrFancyColorList.add(element);
                                        break;
                                    case "64":
                                        arrFancyIntensityList.add(element);
                                        break;
                                    case "110":
                                        arrFancyOvertoneList.add(element);
                                        break;
                                    case "130":
                                        arrClarityList.add(element);
                                        break;
                                    case "76":
                                        arrLabList.add(element);
                                        break;
                                    case "47":
                                        arrFlouresenceList.add(element);
                                        break;
                                    case "28":
                                        arrCutList.add(element);
                                        break;
                                    case "119":
                                        arrPolishList.add(element);
                                        break;
                                    case "167":
                                        arrSymmetryList.add(element);
                                        break;
                                    case "172":
                                        arrTingeList.add(element);
                                        break;
                                    case "2":
                                        arrBlackinclusion.add(element);
                                        break;
                                    case "42":
                                        arrwhiteinclusion.add(element);
                                        break;
                                    case "38":
                                        arrEyeClear.add(element);
                                        break;
                                    case "60":
                                        arrHndA.add(element);
                                        break;
                                    case "174":
                                        arrType2A.add(element);
                                        break;
                                    case "80":
                                        arrLocationList.add(element);
                                        break;
                                }
                            }
                        }
                        // Data SetUp
                        setSearchData();
                    }
                }
            }).execute();
        }
    }

    /**
     * Gives each non-empty option list a layout manager and adapter, then applies preselection.
     * Empty lists keep a null adapter, which later code checks before use. Preselection from the
     * navigation type runs before restored data, and neither clears mapSelect, so restored shapes
     * are added to any preselected ones.
     */
    private void setSearchData() {
        if (arrShapeList.size() != 0) {
            // Shapes are laid out six per row, scrolling vertically: for example, 14 shapes take
            // three rows of 6, 6 and 2.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity() , 6 , RecyclerView.VERTICAL , false);
            listShape.setLayoutManager(layoutManager);
            adapterShape = new DiamondImageAdapter(getActivity(), arrShapeList);
            listShape.setAdapter(adapterShape);
        }

        if (arrWhiteColorList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listColor.setLayoutManager(layoutManager);
            adapterWhiteColor = new PVLimitSelectionAdapter(getActivity() , arrWhiteColorList , true , null);
            listColor.setAdapter(adapterWhiteColor);
        }

        if (arrClarityList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listClarity.setLayoutManager(layoutManager);
            adapterClarity = new PVLimitSelectionAdapter(getActivity() , arrClarityList , true , null);
            listClarity.setAdapter(adapterClarity);
        }

        if (arrLabList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listLab.setLayoutManager(layoutManager);
            // Lab options use their own adapter type, so reset and restore go through lab-specific
            // overloads.
            pvLabSelectionAdapter = new PVLabSelectionAdapter(getActivity(), arrLabList , false, null);
            listLab.setAdapter(pvLabSelectionAdapter);
        }

        if (arrFlouresenceList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listFlouresence.setLayoutManager(layoutManager);
            adapterFlouresence = new PVLimitSelectionAdapter(getActivity() , arrFlouresenceList , false , null);
            listFlouresence.setAdapter(adapterFlouresence);
        }

        if (arrCutList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listCut.setLayoutManager(layoutManager);
            adapterCut = new PVLimitSelectionAdapter(getActivity() , arrCutList , false , null);
            listCut.setAdapter(adapterCut);
        }

        if (arrPolishList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listPolish.setLayoutManager(layoutManager);
            adapterPolish = new PVLimitSelectionAdapter(getActivity() , arrPolishList , false , null);
            listPolish.setAdapter(adapterPolish);
        }

        if (arrSymmetryList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listSymmetry.setLayoutManager(layoutManager);
            adapterSymmetry = new PVLimitSelectionAdapter(getActivity() , arrSymmetryList , false , null);
            listSymmetry.setAdapter(adapterSymmetry);
        }

        if (arrTingeList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listTinge.setLayoutManager(layoutManager);
            // Tinge uses its own adapter type, whose choice is read from selectedTingeItems rather
            // than selectedItems.
            adapterTinge = new PVTingeLimitSelectionAdapter(getActivity() , arrTingeList , false , null);
            listTinge.setAdapter(adapterTinge);
        }

        if (arrLocationList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listLocation.setLayoutManager(layoutManager);
            adapterLocation = new PVLimitSelectionAdapter(getActivity() , arrLocationList , false , null);
            listLocation.setAdapter(adapterLocation);
        }

        if (arrEyeClear.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listEyeClear.setLayoutManager(layoutManager);
            adapterEyeClear = new PVLimitSelectionAdapter(getActivity() , arrEyeClear , false , null);
            listEyeClear.setAdapter(adapterEyeClear);
        }

        if (arrHndA.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listHndA.setLayoutManager(layoutManager);
            adapterHndA = new PVLimitSelectionAdapter(getActivity() , arrHndA , false , null);
            listHndA.setAdapter(adapterHndA);
        }

        if (arrType2A.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listType2A.setLayoutManager(layoutManager);
            adapterType2A = new PVLimitSelectionAdapter(getActivity() , arrType2A , false , null);
            listType2A.setAdapter(adapterType2A);
        }

        //  Preselect according to the navigation type
        switch (navigationType) {
            // Round search marks the shape whose value id is "223"; fancy shape search marks every
            // shape with a non-empty id other than "223". With ids "223", "224" and "225" at
            // positions 0 to 2, round marks position 0 and fancy shape marks 1 and 2. Other
            // navigation types preselect no shape.
            case SEARCH_ROUND:
                if (adapterShape != null) {
                    for (int i = 0; i < arrShapeList.size(); i++) {
                        if (!globalClass.isEmpty(arrShapeList.get(i).getParametervalue_id()) && arrShapeList.get(i).getParametervalue_id().equals("223"))
                            adapterShape.mapSelect.put(i, true);
                    }
                    // mapSelect keys are positions in arrShapeList; the redraw shows the new
                    // marks.
                    adapterShape.notifyDataSetChanged();
                }
                break;
            case SEARCH_FANCY_SHAPE:
                if (adapterShape != null) {
                    for (int i = 0; i < arrShapeList.size(); i++) {
                        if (!globalClass.isEmpty(arrShapeList.get(i).getParametervalue_id()) && !arrShapeList.get(i).getParametervalue_id().equals("223"))
                            adapterShape.mapSelect.put(i, true);
                    }
                    adapterShape.notifyDataSetChanged();
                }
                break;
            // Checking fancy runs the group listener, which hides the white color list and shows
            // the fancy fields.
            case SEARCH_FANCY_COLOR:
                rgColorType.check(R.id.rbFancyColor);
                break;
        }

        //  Set List Data
        if (mapSavedRecentData.size() != 0) {
            // Restored only after the adapters have been built, since restoring writes into their
            // mapSelect.
            setSavedRecentData();
        }
    }

    /**
     * Rebuilds mapSelectedData from the current form. Records are appended in a fixed order: the
     * fancy flag, shape, packet number, certificate number, weight, color, the adapter-based
     * grades and inclusion fields, location and finally the typed ranges. Each source adds nothing
     * when it is empty or its adapter is null, so an untouched white form yields only the
     * ISFANCYCOLOR record.
     */
    private void getSearchSelectedData() {
        StringBuilder builder = new StringBuilder();

        mapSelectedData.clear();
        // The recent search id is the first element's value id of that entry when one was copied
        // in, otherwise "0".
        if (mapSavedRecentData.size() != 0 && mapSavedRecentData.containsKey(globalClass.webServiceTag.P_RecentSearchId)) {
            mapSelectedData.put(globalClass.webServiceTag.P_RecentSearchId, mapSavedRecentData.get(globalClass.webServiceTag.P_RecentSearchId).get(0).getParametervalue_id());
        } else {
            mapSelectedData.put(globalClass.webServiceTag.P_RecentSearchId, "0");
        }

        // "0" for white and "1" for fancy, stored as P_IsFancy and also as the ISFANCYCOLOR
        // record's FromValue, which setSavedRecentData reads back to set the color toggle.
        mapSelectedData.put(globalClass.webServiceTag.P_IsFancy, rbWhiteColor.isChecked() ? "0" : "1");
        builder.append(getSearchEdtXml("0", rbWhiteColor.isChecked() ? "0" : "1", "ISFANCYCOLOR", rbWhiteColor.isChecked() ? "0" : "1", "FALSE"));

        // Adapter strings are appended unchanged; their record format comes from the adapter
        // classes.
        if (adapterShape != null && !globalClass.isEmpty(adapterShape.selectedItems))
            builder.append(adapterShape.selectedItems);

        //  Packet No EditText
        if(!globalClass.isEmptyEdt(edtPacketNo, false))
            builder.append(getSearchEdtXml("0", "0", "STONE_NO", globalClass.getEdtVal(edtPacketNo), "FALSE"));

        //  Certificate No EditText
        if(!globalClass.isEmptyEdt(edtCertificateNo, false))
            builder.append(getSearchEdtXml( "337","0", "CERTIFICATE_NO", globalClass.getEdtVal(edtCertificateNo), "FALSE"));

        //  Weight In Carats Multi Selection Or From To
        if (loutSizeFromTo.getVisibility() == View.VISIBLE) {
            // Both ends must be filled: "1.00" with an empty upper bound sends no weight record at
            // all. The text goes through as typed, with no numeric check and no ordering of the
            // ends.
            if (!globalClass.isEmptyEdt(edtSizeFrom, false) && !globalClass.isEmptyEdt(edtSizeTo, false)) {
                builder.append(getSearchEdtXml("0", "0", "WEIGHTINCARATS", globalClass.getEdtVal(edtSizeFrom), globalClass.getEdtVal(edtSizeTo)));
            }
        } else {
            // One record is added per chosen size code, each carrying the from and to parsed when
            // the options were loaded.
            if (!globalClass.isEmptyEdt(edtSizeMulti,false)) {
                builder.append(getEdtSizeValToXml(arrSizeList, globalClass.getEdtVal(edtSizeMulti)));
            }
        }

        //  Color From Selection
        if (rbWhiteColor.isChecked()) {
            if (adapterWhiteColor != null && !globalClass.isEmpty(adapterWhiteColor.selectedItems))
                builder.append(adapterWhiteColor.selectedItems);
        } else {

            //  Fancy Color Multiple ComboBox
            if (!globalClass.isEmptyEdt(edtFancyColor, false)) {
                // The fancy fields are sent only when fancy is chosen, each as a single record
                // with comma-joined ids.
                builder.append(getEdtValToXml(arrFancyColorList, globalClass.getEdtVal(edtFancyColor)));
            }
            // FancyOvertone Multiple ComboBox
            if (!globalClass.isEmptyEdt(edtFancyOvertone, false)) {
                builder.append(getEdtValToXml(arrFancyOvertoneList, globalClass.getEdtVal(edtFancyOvertone)));
            }
            // Fancy Intensity Multiple ComboBox
            if (!globalClass.isEmptyEdt(edtFancyIntensity, false)) {
                builder.append(getEdtValToXml(arrFancyIntensityList, globalClass.getEdtVal(edtFancyIntensity)));
            }
        }

        //  Clarity Multiple Selection
        if (adapterClarity != null && !globalClass.isEmpty(adapterClarity.selectedItems))
            builder.append(adapterClarity.selectedItems);

        //  Lab Selection
        if (pvLabSelectionAdapter != null  && !globalClass.isEmpty(pvLabSelectionAdapter.selectedItems))
            builder.append(pvLabSelectionAdapter.selectedItems);

        //  Flouresence Multiple Selection
        if (adapterFlouresence != null && !globalClass.isEmpty(adapterFlouresence.selectedItems))
            builder.append(adapterFlouresence.selectedItems);

        //  Cut Multiple Selection
        if (adapterCut != null && !globalClass.isEmpty(adapterCut.selectedItems))
            builder.append(adapterCut.selectedItems);

        //  Polish Multiple Selection
        if (adapterPolish != null && !globalClass.isEmpty(adapterPolish.selectedItems))
            builder.append(adapterPolish.selectedItems);

        //  Symmetry Multiple Selection
        if (adapterSymmetry != null && !globalClass.isEmpty(adapterSymmetry.selectedItems))
            builder.append(adapterSymmetry.selectedItems);

        //  Tinge Selection
        if (adapterTinge != null && !globalClass.isEmpty(adapterTinge.selectedTingeItems))
            builder.append(getEdtTingValToXml(arrTingeList));

        //  Black Inclusion
        if(!globalClass.isEmptyEdt(edtBlackInclusion, false))
            builder.append(getEdtValToXml(arrBlackinclusion, globalClass.getEdtVal(edtBlackInclusion)));
        //  white Inclusion
        if(!globalClass.isEmptyEdt(edtWhiteInclusion, false))
            builder.append(getEdtValToXml(arrwhiteinclusion, globalClass.getEdtVal(edtWhiteInclusion)));

        //  Eye Clean
        if (adapterEyeClear != null && !globalClass.isEmpty(adapterEyeClear.selectedItems))
            builder.append(adapterEyeClear.selectedItems);

        //  HandA
        if (adapterHndA != null && !globalClass.isEmpty(adapterHndA.selectedItems))
            builder.append(adapterHndA.selectedItems);

        //  Type2A
        if (adapterType2A != null && !globalClass.isEmpty(adapterType2A.selectedItems))
            builder.append(adapterType2A.selectedItems);

        //  White Inclusion
        if (adapterwhiteinclusion != null && !globalClass.isEmpty(adapterwhiteinclusion.selectedItems))
            builder.append(adapterwhiteinclusion.selectedItems);

        //  Location
        if (adapterLocation != null && !globalClass.isEmpty(adapterLocation.selectedItems))
            builder.append(adapterLocation.selectedItems);

        //  Website Discount From Min Max
        if(!globalClass.isEmptyEdt(edtDiscountFrom, false) && !globalClass.isEmptyEdt(edtDiscountTo, false)){
            // Each typed range is sent only when both ends are filled, as the text typed;
            // getSearchEdtXml escapes it. The same rule applies to every range below.
            builder.append(getSearchEdtXml("0", "0", "WEBSITEDISCOUNT", globalClass.getEdtVal(edtDiscountFrom), globalClass.getEdtVal(edtDiscountTo)));
        }

        //  Website Price Per Carat From Min Max
        if(!globalClass.isEmptyEdt(edtPricePerCaratFrom, false) && !globalClass.isEmptyEdt(edtPricePerCaratTo, false)){
            builder.append(getSearchEdtXml("0", "0", "WEBSITERATE", globalClass.getEdtVal(edtPricePerCaratFrom), globalClass.getEdtVal(edtPricePerCaratTo)));
        }

        //  Table From Min Max
        if(!globalClass.isEmptyEdt(edtTableFrom, false) && !globalClass.isEmptyEdt(edtTableTo, false)){
            builder.append(getSearchEdtXml("0", "0", "TABLEDIAMETERPER", globalClass.getEdtVal(edtTableFrom), globalClass.getEdtVal(edtTableTo)));
        }

        //  Depth From Min Max
        if(!globalClass.isEmptyEdt(edtDepthFrom, false) && !globalClass.isEmptyEdt(edtDepthTo, false)){
            builder.append(getSearchEdtXml("0", "0", "TOTALDEPTH", globalClass.getEdtVal(edtDepthFrom), globalClass.getEdtVal(edtDepthTo)));
        }

        //  L/W Ratio From Min Max
        if(!globalClass.isEmptyEdt(edtLAndWRatioFrom, false) && !globalClass.isEmptyEdt(edtLAndWRatioTo, false)){
            builder.append(getSearchEdtXml("0", "0", "RATIO", globalClass.getEdtVal(edtLAndWRatioFrom), globalClass.getEdtVal(edtLAndWRatioTo)));
        }

        //  Length From Min Max
        if(!globalClass.isEmptyEdt(edtLNFrom, false) && !globalClass.isEmptyEdt(edtLNTo, false)){
            builder.append(getSearchEdtXml("0", "0", "LENGTH", globalClass.getEdtVal(edtLNFrom), globalClass.getEdtVal(edtLNTo)));
        }

        //  Width From Min Max
        if(!globalClass.isEmptyEdt(edtWDFrom, false) && !globalClass.isEmptyEdt(edtWDTo, false)){
            builder.append(getSearchEdtXml("0", "0", "WIDTH", globalClass.getEdtVal(edtWDFrom), globalClass.getEdtVal(edtWDTo)));
        }

        // Wraps all records in one DocumentElement/ParamList pair; with no records beyond the
        // flag, the list holds just the ISFANCYCOLOR record.
        mapSelectedData.put(globalClass.webServiceTag.P_Searchxml, "<DocumentElement><ParamList>" + builder.toString() + "</ParamList></DocumentElement>");

        // Stores the identical string under P_XmlStr, so readers of either key see the same XML.
        mapSelectedData.put(globalClass.webServiceTag.P_XmlStr, "<DocumentElement><ParamList>" + builder.toString() + "</ParamList></DocumentElement>");
    }

    /**
     * Builds one search-parameter record for a free-typed or range field. The type name is written
     * to both Parametertype and Parametervalue_code. FromValue/ToValue hold the range ends, or the
     * literal "FALSE" when a bound has no meaning. The typed values are escaped as XML text, so
     * an ampersand or angle bracket in them is read back as typed.
     */
    private String getSearchEdtXml(String PTypeId, String PValueId, String PTypeName, String firstVal, String secVal) {
        // The ids and the type name are not escaped; callers here pass fixed uppercase names and
        // numeric id strings.
        return "<MST_Parameter_For_Search_Result>" +
                "<Parametertype_id>" + PTypeId + "</Parametertype_id>" +
                "<Parametertype>" + PTypeName + "</Parametertype>" +
                "<Parametervalue_id>" + PValueId + "</Parametervalue_id>" +
                "<Parametervalue_code>" + PTypeName + "</Parametervalue_code>" +
                "<FromValue>" + firstVal.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</FromValue>" +
                "<ToValue>" + secVal.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</ToValue>" +
                "</MST_Parameter_For_Search_Result>";
    }

    /**
     * Turns a comma-separated list of value codes into one combined record. Codes are matched
     * exactly against the options, in the order they appear in the text, and unknown codes are
     * skipped. For options A with id 5 and B with id 7, the text "B,A" yields ids "7,5" and codes
     * "B,A". The type id and name come from the list's first element.
     */
    private String getEdtValToXml(List<Element> arrList, String selectedData) {
        StringBuffer typeIds = new StringBuffer();
        StringBuffer typeVals = new StringBuffer();
        StringBuilder builder = new StringBuilder();

        // With no loaded options nothing is sent, even if the field holds text.
        if (arrList.size() != 0) {
            List<String> arrGetSelectedItems = Arrays.asList(selectedData.split(","));

            for (String item : arrGetSelectedItems) {
                for (int i = 0; i < arrList.size(); i++) {
                    // An option list holding the same code twice matches both, so both ids are
                    // added.
                    if (arrList.get(i).getParametervalue_code().equals(item)) {
                        typeIds.append("," + arrList.get(i).getParametervalue_id());
                        typeVals.append("," + arrList.get(i).getParametervalue_code());
                    }
                }
            }

            // Each match was appended with a leading comma, and substring(1) drops the first one.
            // If nothing matched, no record is written and the result is empty.
            if (!globalClass.isEmpty(typeIds.toString())) {
                builder.append("<MST_Parameter_For_Search_Result>" +
                        "<Parametertype_id>" + arrList.get(0).getParametertype_id() + "</Parametertype_id>" +
                        "<Parametertype>" + arrList.get(0).getParametertype() + "</Parametertype>" +
                        "<Parametervalue_id>" + typeIds.toString().substring(1) + "</Parametervalue_id>" +
                        "<Parametervalue_code>" + typeVals.toString().substring(1) + "</Parametervalue_code>" +
                        "<FromValue>FALSE</FromValue>" +
                        "<ToValue>FALSE</ToValue>" +
                        "</MST_Parameter_For_Search_Result>");
            }
        }
        return builder.toString();
    }

    /**
     * Unlike getEdtValToXml, writes one record per chosen code, each with its own from and to
     * ends. The text "0.30-0.39,1.00-1.49" yields two records when both codes exist in the list.
     */
    private String getEdtSizeValToXml(List<Element> arrList, String selectedData) {
        StringBuilder builder = new StringBuilder();
        if (arrList.size() != 0) {
            List<String> arrGetSelectedItems = Arrays.asList(selectedData.split(","));
            for (String item : arrGetSelectedItems) {
                for (int i = 0; i < arrList.size(); i++) {
                    if (arrList.get(i).getParametervalue_code().equals(item)) {
                        builder.append("<MST_Parameter_For_Search_Result>" +
                                "<Parametertype_id>" + arrList.get(i).getParametertype_id() + "</Parametertype_id>" +
                                "<Parametertype>" + arrList.get(i).getParametertype() + "</Parametertype>" +
                                "<Parametervalue_id>" + arrList.get(i).getParametervalue_id() + "</Parametervalue_id>" +
                                "<Parametervalue_code>" + arrList.get(i).getParametervalue_code() + "</Parametervalue_code>" +
                                "<FromValue>" + arrList.get(i).getFromSize() + "</FromValue>" +
                                "<ToValue>" + arrList.get(i).getToSize() + "</ToValue>" +
                                "</MST_Parameter_For_Search_Result>");
                        // Stops at the first option with that code, so each chosen code adds at
                        // most one record.
                        break;
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Writes one record per tinge code chosen in adapterTinge, with FromValue and ToValue set to
     * FALSE. It reads adapterTinge directly, so it must only run after the caller has checked that
     * the adapter exists and holds a non-empty choice.
     */
    private String getEdtTingValToXml(List<Element> arrList) {
        StringBuffer builder = new StringBuffer();
        if (arrList.size() != 0) {
            List<String> arrGetSelectedItems = Arrays.asList(adapterTinge.selectedTingeItems.split(","));

            for (String item : arrGetSelectedItems) {
                for (int i = 0; i < arrList.size(); i++) {
                    if (arrList.get(i).getParametervalue_code().equals(item)) {
                        builder.append("<MST_Parameter_For_Search_Result>" +
                                "<Parametertype_id>" + arrList.get(i).getParametertype_id() + "</Parametertype_id>" +
                                "<Parametertype>" + arrList.get(i).getParametertype() + "</Parametertype>" +
                                "<Parametervalue_id>" + arrList.get(i).getParametervalue_id() + "</Parametervalue_id>" +
                                "<Parametervalue_code>" + arrList.get(i).getParametervalue_code() + "</Parametervalue_code>" +
                                "<FromValue>FALSE</FromValue>" +
                                "<ToValue>FALSE</ToValue>" +
                                "</MST_Parameter_For_Search_Result>");
                        break;
                    }
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Makes the three preset boxes act as a single choice and applies that preset's value ids to
     * the cut, polish and symmetry lists. All boxes are reset first and only the clicked one takes
     * its new state. Unchecking a box clears those three lists completely, including choices made
     * by hand. TWO_EX and THREE_EX differ only in the symmetry id, "723" against "778".
     */
    private void setEx_Vg_Selection(Enum_Kumar.ExType type , boolean isChecked){
        // CheckBox is a Button subclass, so each box can go through setExBtnBackground; passing
        // false sets the unselected background on all three.
        setExBtnBackground(type,chkThreeEx,false);
        setExBtnBackground(type,chkTwoEx,false);
        setExBtnBackground(type,chkThreeVG,false);

        chkTwoEx.setChecked(false);
        chkThreeEx.setChecked(false);
        chkThreeVG.setChecked(false);

        switch (type){
            case TWO_EX:
                chkTwoEx.setChecked(isChecked);
                setExVGSelected(arrCutList, adapterCut,"775",isChecked);
                setExVGSelected(arrPolishList, adapterPolish,"591",isChecked);
                setExVGSelected(arrSymmetryList, adapterSymmetry,"723",isChecked);
                break;
            case THREE_EX:
                chkThreeEx.setChecked(isChecked);
                setExVGSelected(arrCutList, adapterCut,"775",isChecked);
                setExVGSelected(arrPolishList, adapterPolish,"591",isChecked);
                setExVGSelected(arrSymmetryList, adapterSymmetry,"778",isChecked);
                break;
            // THREE_VG marks two ids in each list, for example "775" and "776" in cut.
            case THREE_VG:
                chkThreeVG.setChecked(isChecked);
                setExVGSelected(arrCutList, adapterCut,"775,776",isChecked);
                setExVGSelected(arrPolishList, adapterPolish,"591,780",isChecked);
                setExVGSelected(arrSymmetryList, adapterSymmetry,"778,723",isChecked);
                break;
        }
    }

    /**
     * Marks the button selected or not and swaps its background; the text color is the same in
     * both states.
     */
    private void setExBtnBackground(Enum_Kumar.ExType type, Button btn, boolean isChecked) {

        btn.setSelected(isChecked);
        if (isChecked) {
            btn.setTextColor(getResources().getColor(R.color.C_464646));
            btn.setBackgroundResource(R.drawable.bg_search_raw_selected);
        } else {
            btn.setTextColor(getResources().getColor(R.color.C_464646));
            btn.setBackgroundResource(R.drawable.bg_search_raw_unselected);
        }
    }

    /**
     * When selecting, clears the adapter's marks and then marks the first option matching each id
     * in the comma-separated list; ids absent from the list are skipped. When deselecting, only
     * clears the marks. A null adapter, meaning that list had no options, is left alone.
     */
    private void setExVGSelected(List<Element> mainList, PVLimitSelectionAdapter adapter, String selectedId, boolean isSelect) {
        if (adapter != null) {
            if (isSelect) {
                adapter.mapSelect.clear();
                List<String> arrGetSelectedItems = Arrays.asList(selectedId.split(","));

                for (int i = 0; i < arrGetSelectedItems.size(); i++) {
                    for (int j = 0; j < mainList.size(); j++) {
                        if (mainList.get(j).getParametervalue_id().equals(arrGetSelectedItems.get(i))) {
                            adapter.mapSelect.put(j, isSelect);
                            break;
                        }
                    }
                }
            } else {
                adapter.mapSelect.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the form to its starting state: top of the scroll, white color, no preset boxes, no
     * list marks, the from/to size row and empty text. setChecked does not fire the boxes' click
     * listeners, so cut, polish and symmetry are cleared here by clearMapAndAdapter instead.
     * mapSavedRecentData is kept, so the save button's update-versus-save choice does not change.
     */
    private void resetData() {
        scrollMain.smoothScrollTo(0,0);

        // Switching back to white runs the group listener, which hides the fancy fields.
        rgColorType.check(R.id.rbWhiteColor);
        chkTwoEx.setChecked(false);
        chkThreeEx.setChecked(false);
        chkThreeVG.setChecked(false);

        if (adapterShape != null) {
            listShape.smoothScrollToPosition(0);
            adapterShape.mapSelect.clear();
            adapterShape.selectedItems = "";
            adapterShape.notifyDataSetChanged();
        }

        // The overload is picked by the adapter's declared type: limit, lab or tinge.
        clearMapAndAdapter(listColor, adapterWhiteColor);
        clearMapAndAdapter(listClarity, adapterClarity);
        clearMapAndAdapter(listLab, pvLabSelectionAdapter);
        clearMapAndAdapter(listFlouresence, adapterFlouresence);
        clearMapAndAdapter(listCut, adapterCut);
        clearMapAndAdapter(listPolish, adapterPolish);
        clearMapAndAdapter(listSymmetry, adapterSymmetry);
        clearMapAndAdapter(listTinge, adapterTinge);
        clearMapAndAdapter(listLocation, adapterLocation);
        clearMapAndAdapter(listEyeClear, adapterEyeClear);
        clearMapAndAdapter(listHndA, adapterHndA);
        clearMapAndAdapter(listType2A, adapterType2A);


        // Returns to the from/to row so getSearchSelectedData uses the typed range, which is
        // cleared below.
        loutSizeFromTo.setVisibility(View.VISIBLE);
        loutSizeMulti.setVisibility(View.GONE);

        edtSizeFrom.setText("");
        edtSizeTo.setText("");
        edtSizeMulti.setText("");
        edtPacketNo.setText("");
        edtCertificateNo.setText("");
        edtBlackInclusion.setText("");
        edtWhiteInclusion.setText("");
        edtDiscountFrom.setText("");
        edtDiscountTo.setText("");
        edtPricePerCaratFrom.setText("");
        edtPricePerCaratTo.setText("");
        edtTableFrom.setText("");
        edtTableTo.setText("");
        edtDepthFrom.setText("");
        edtDepthTo.setText("");
        edtLAndWRatioFrom.setText("");
        edtLAndWRatioTo.setText("");

        edtFancyColor.setText("");
        edtFancyOvertone.setText("");
        edtFancyIntensity.setText("");

        edtLNFrom.setText("");
        edtLNTo.setText("");
        edtWDFrom.setText("");
        edtWDTo.setText("");
    }

    /**
     * Scrolls the list to its start, clears the marks and the adapter's stored choice string, and
     * redraws; a null adapter is skipped.
     */
    private void clearMapAndAdapter(RecyclerView list, PVLimitSelectionAdapter adapter) {
        if (adapter != null) {
            list.smoothScrollToPosition(0);
            adapter.mapSelect.clear();
            adapter.selectedItems = "";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tinge adapters keep their choice in selectedTingeItems, which is cleared here instead.
     */
    private void clearMapAndAdapter(RecyclerView list, PVTingeLimitSelectionAdapter adapter) {
        if (adapter != null) {
            list.smoothScrollToPosition(0);
            adapter.mapSelect.clear();
            adapter.selectedTingeItems = "";
            adapter.notifyDataSetChanged();
        }
    }

    private void clearMapAndAdapter(RecyclerView list, PVLabSelectionAdapter adapter) {
        if (adapter != null) {
            list.smoothScrollToPosition(0);
            adapter.mapSelect.clear();
            adapter.selectedItems = "";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the value stored for key, or an empty string when mapSelectedData has no such key.
     */
    private String isSelectedDataKeyExists(String key) {
        return mapSelectedData.size() != 0 && mapSelectedData.containsKey(key) ? mapSelectedData.get(key) : "";
    }

    /**
     * Restores each saved or recent parameter into its field or list. Keys are upper-cased before
     * matching, so their letter case in the map does not matter, and unknown keys are ignored.
     * Each case reads only its own entry and fills its own views, so the map's iteration order
     * does not change the result.
     */
    private void setSavedRecentData() {
        String key = "";

        for (Map.Entry<String, List<Element>> recentRecord : mapSavedRecentData.entrySet()) {
            key = recentRecord.getKey().toUpperCase();
            // Reads the first element of every entry, so each saved list must hold at least one
            // element or this throws IndexOutOfBoundsException.
            String paraValCode = mapSavedRecentData.get(recentRecord.getKey()).get(0).getParametervalue_code();
            int arrSize = recentRecord.getValue().size();

            switch (key) {
                //  Is Fancy Color Selection
                case "ISFANCYCOLOR":
                    if (recentRecord.getValue() != null) {
                        // "1" restores fancy; anything else, including an empty value, restores
                        // white.
                        String isFancyVal = recentRecord.getValue().get(0).getFromValue();
                        if (!globalClass.isEmpty(isFancyVal) && isFancyVal.equals("1"))
                            rgColorType.check(R.id.rbFancyColor);
                        else
                            rgColorType.check(R.id.rbWhiteColor);
                    }
                    break;
                //  Shape
                case "SHAPE":
                    setSavedRecentShapeSelection(arrShapeList, recentRecord.getValue() , adapterShape);
                    break;
                //  Certificate No
                case "CERTIFICATE_NO":
                    setSavedRecentFromToEdtVal(recentRecord.getValue(), edtCertificateNo, null);
                    break;
                //  Packet No
                case "STONE_NO":
                    setSavedRecentFromToEdtVal(recentRecord.getValue(), edtPacketNo, null);
                    break;
                //  White Color
                case "COLOR":
                    setSavedRecentSelection(arrWhiteColorList, recentRecord.getValue() , adapterWhiteColor , null);
                    break;
                //  Weight In Carat Selection
                case "WEIGHTINCARATS":
                    // A single element is a typed range and goes into the from/to fields. Several
                    // elements are chosen size codes: two elements with codes "0.30-0.39" and
                    // "0.40-0.49" become "0.30-0.39,0.40-0.49" in the multi row, which is shown in
                    // place of the range row.
                    if (arrSize != 0 && arrSize == 1) {
                        setSavedRecentFromToEdtVal(recentRecord.getValue(), edtSizeFrom, edtSizeTo);
                    } else {
                        if (arrSize != 0) {
                            loutSizeFromTo.setVisibility(View.GONE);
                            loutSizeMulti.setVisibility(View.VISIBLE);

                            StringBuilder strVal = new StringBuilder();
                            for (int i = 0; i < arrSize; i++) {
                                strVal.append("," + recentRecord.getValue().get(i).getParametervalue_code());
                            }
                            // Drops the leading comma added before the first code.
                            edtSizeMulti.setText(!globalClass.isEmpty(strVal.toString()) ? strVal.toString().substring(1) : "");
                        }
                    }
                    break;
                //  Fancy Color
                case "FANCYCOLOR":
                    // The text is the first element's value code as stored; getEdtValToXml splits
                    // it on commas when the search is rebuilt.
                    edtFancyColor.setText(getSavedRecentSelectionEdtVal(arrFancyColorList, recentRecord.getValue()));
                    break;
                //  Fancy Overtone
                case "OVERTONE":
                    edtFancyOvertone.setText(getSavedRecentSelectionEdtVal(arrFancyOvertoneList, recentRecord.getValue()));
                    break;
                //  Fancy Intensity color
                case "INTENSITYID":
                    edtFancyIntensity.setText(getSavedRecentSelectionEdtVal(arrFancyIntensityList, recentRecord.getValue()));
                    break;
                //  Clarity Selection
                case "CLARITY":
                    setSavedRecentSelection(arrClarityList, recentRecord.getValue(), adapterClarity, null);
                    break;
                //  Lab Selection
                case "LABORATORY":
                    setSavedRecentLabSelection(arrLabList, recentRecord.getValue() , pvLabSelectionAdapter);
                    break;
                //  Fluorescence
                case "FLUORESCENCEINTENSITY":
                    setSavedRecentSelection(arrFlouresenceList,recentRecord.getValue(), adapterFlouresence,null);
                    break;
                //  Cut Selection
                case "CUT":
                    setSavedRecentSelection(arrCutList, recentRecord.getValue(), adapterCut,null);
                    break;
                //  Polish
                case "POLISH":
                    setSavedRecentSelection(arrPolishList,recentRecord.getValue() , adapterPolish,null);
                    break;
                //  Symmetry
                case "SYMMETRY":
                    setSavedRecentSelection(arrSymmetryList, recentRecord.getValue() , adapterSymmetry,null);
                    break;
                //  Tinge Selection
                case "TINGE":
                    // Passing a null limit adapter and the tinge adapter sends
                    // setSavedRecentSelection down its tinge branch.
                    setSavedRecentSelection(arrTingeList, recentRecord.getValue(),null,adapterTinge);
                    break;
                //  Location Selection
                case "LOCATION":
                    setSavedRecentSelection(arrLocationList, recentRecord.getValue(),adapterLocation,null);
                    break;
                //  Black Inclusion
                case "BLACKINCLUSION":
                    edtBlackInclusion.setText(getSavedRecentSelectionEdtVal(arrBlackinclusion, recentRecord.getValue()));
                    break;
                //  white Inclusion
                case "WHITE_INCLUSION":
                    edtWhiteInclusion.setText(getSavedRecentSelectionEdtVal(arrwhiteinclusion, recentRecord.getValue()));
                    break;
                case "EYECLEAN":
                    setSavedRecentSelection(arrEyeClear, recentRecord.getValue() , adapterEyeClear,null);
                    break;
                //  HndA Selection
                case "HANDA":
                    setSavedRecentSelection(arrHndA, recentRecord.getValue() , adapterHndA , null);
                    break;
                //  Type2A Selection
                case "TYPE_IIA":
                    setSavedRecentSelection(arrType2A, recentRecord.getValue() , adapterType2A , null);
                    break;
                //  Website Discount From To
                case "WEBSITEDISCOUNT":
                    setSavedRecentFromToEdtVal(recentRecord.getValue(), edtDiscountFrom, edtDiscountTo);
                    break;
                //  Website Price Per Carat From To
                case "WEBSITERATE":
                    setSavedRecentFromToEdtVal(recentRecord.getValue(), edtPricePerCaratFrom, edtPricePerCaratTo);
                    break;
                //  Table(%) From To
                case "TABLEDIAMETERPER":
                    setSavedRecentFromToEdtVal(recentRecord.getValue(), edtTableFrom, edtTableTo);
                    break;
                //  Depth(%) From To
                case "TOTALDEPTH":
                    setSavedRecentFromToEdtVal(recentRecord.getValue(), edtDepthFrom, edtDepthTo);
                    break;
                //  L/W Ratio From To
                case "RATIO":
                    setSavedRecentFromToEdtVal(recentRecord.getValue(), edtLAndWRatioFrom, edtLAndWRatioTo);
                    break;
                //  Length (MM) From To
                case "LENGTH":
                    setSavedRecentFromToEdtVal(recentRecord.getValue(), edtLNFrom, edtLNTo);
                    break;
                //  Width(MM) From To
                case "WIDTH":
                    setSavedRecentFromToEdtVal(recentRecord.getValue(), edtWDFrom, edtWDTo);
                    break;
            }
        }
    }

    /**
     * Marks restored values in a list's adapter. The tinge branch takes one value id from each
     * saved element, while the other branch splits the first element's value id on commas, so the
     * two kinds of saved data are laid out differently. For saved ids "12,15" and options with ids
     * 10, 12 and 15, positions 1 and 2 are marked.
     */
    private void setSavedRecentSelection(List<Element> mainList, List<Element> recentList, PVLimitSelectionAdapter adapter , PVTingeLimitSelectionAdapter tingAdapter) {
        List<String> arrSelectedValId = Arrays.asList(recentList.get(0).getParametervalue_id().split(","));
        if (mainList.size() != 0 && arrSelectedValId.size() != 0) {
            if (tingAdapter != null) {
                //  Saved Recent Search Select List
                List<String> selectTingId = new ArrayList<>();

                for (int i = 0; i < recentList.size(); i++) {
                    selectTingId.add(recentList.get(i).getParametervalue_id());
                }

                for (int i = 0; i < selectTingId.size(); i++) {
                    for (int j = 0; j < mainList.size(); j++) {
                        if (selectTingId.get(i).equals(mainList.get(j).getParametervalue_id())) {
                            tingAdapter.mapSelect.put(j, true);
                            break;
                        }
                    }
                }
            }else{
                // Marks only the first option matching each id and never clears earlier marks, so
                // restored values add to any preselection.
                for (int i = 0; i < arrSelectedValId.size(); i++) {
                    for (int j = 0; j < mainList.size(); j++) {
                        if (arrSelectedValId.get(i).equals(mainList.get(j).getParametervalue_id())) {
                            adapter.mapSelect.put(j, true);
                            break;
                        }
                    }
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if(tingAdapter != null){
                tingAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same matching as the non-tinge branch of setSavedRecentSelection, applied to the shape grid.
     */
    private void setSavedRecentShapeSelection(List<Element> mainList, List<Element> recentList, DiamondImageAdapter adapter) {
        List<String> arrSelectedValId = Arrays.asList(recentList.get(0).getParametervalue_id().split(","));
        if (mainList.size() != 0 && arrSelectedValId.size() != 0) {

            for (int i = 0; i < arrSelectedValId.size(); i++) {
                for (int j = 0; j < mainList.size(); j++) {
                    if (arrSelectedValId.get(i).equals(mainList.get(j).getParametervalue_id())) {
                        adapter.mapSelect.put(j, true);
                        break;
                    }
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same matching again, for the lab adapter.
     */
    private void setSavedRecentLabSelection(List<Element> mainList, List<Element> recentList, PVLabSelectionAdapter adapter) {
        List<String> arrSelectedValId = Arrays.asList(recentList.get(0).getParametervalue_id().split(","));
        if (mainList.size() != 0 && arrSelectedValId.size() != 0) {

            for (int i = 0; i < arrSelectedValId.size(); i++) {
                for (int j = 0; j < mainList.size(); j++) {
                    if (arrSelectedValId.get(i).equals(mainList.get(j).getParametervalue_id())) {
                        adapter.mapSelect.put(j, true);
                        break;
                    }
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Single-value fields such as certificate and packet numbers pass no second field, matching
     * getSearchEdtXml, which writes their value as FromValue and FALSE as ToValue.
     */
    private void setSavedRecentFromToEdtVal(List<Element> recentList, EditText fromEdt, EditText toEdt) {
        fromEdt.setText(recentList.get(0).getFromValue());
        if (toEdt != null)
            toEdt.setText(recentList.get(0).getToValue());
    }

    /**
     * Returns the first saved element's value code as the field text.
     */
    private String getSavedRecentSelectionEdtVal(List<Element> mainList, List<Element> recentList) {
        return recentList.get(0).getParametervalue_code();
    }

    /**
     * Scrolls to the height measured after the advanced section was shown. A 100 ms pause lets the
     * layout pass and its global-layout listener run first. If layout is slower, the older
     * TotalHeight is used. Nothing is scrolled if the fragment is detached during the sleep.
     */
    private void sendScroll() {
        // Each tap starts its own thread; several quick taps each scroll to whatever TotalHeight
        // holds when they wake.
        new Thread() {
            @Override
            public void run() {
                // wait briefly for the layout to be measured
                try {
                    Thread.sleep(100);
                } catch (final InterruptedException ignored) {
                }

                Activity activity = getActivity();
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scrollMain.smoothScrollTo(0,TotalHeight);
                        }
                    });
            }
        }.start();
    }

    /**
     * For request code 102 with RESULT_OK, hands OK back to the host's caller with the host's own
     * launch intent, then closes the host. Other request codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                Intent resultIntent = getActivity().getIntent();
                getActivity().setResult(Activity.RESULT_OK, resultIntent);

                // The result is set on the host before it closes, so its caller receives
                // RESULT_OK; both onBackPressed and finish are called.
                getActivity().onBackPressed();
                getActivity().finish();
            }
        }
    }
}
