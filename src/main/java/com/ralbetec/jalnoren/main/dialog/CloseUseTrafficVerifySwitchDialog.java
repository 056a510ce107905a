/*
 * Popup that lets the user choose whether traffic use needs verification. Cancel stores true and
 * OK stores false through UserManager, and each tap records an analytics event with the chosen
 * label. Showing the popup records an exposure event and stamps a Once tag, so other code can tell
 * when it was last shown. Listeners are attached in onCreate, after the binding is inflated.
 */
package com.ralbetec.jalnoren.main.dialog;

import android.content.Context;
import android.os.Bundle;

import com.jalnoren.R;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.main.databinding.DialogCloseTrafficeVerifySwitchBinding;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.main.subs.SubsDialogDrawable;

import jonathanfinerty.once.Once;

public class CloseUseTrafficVerifySwitchDialog extends BaseDialog {

    DialogCloseTrafficeVerifySwitchBinding binding;

    public CloseUseTrafficVerifySwitchDialog(Context context) {
        super(context, R.style.Dialog);
    }

    private void setupListeners() {
        // Cancel keeps verification on and stores true explicitly, even if it was already on.
        binding.cancelButton.setOnClickListener(view -> {
            AnalysisManager.recordEvent(WorldCommonAnalyticsManager.DIALOG_CLOSE_TRAFFIC_VERY_CLICK, "需验证");
            UserManager.setSwitchTrafficVerify(true);
            dismiss();
        });
        // Tapping the backdrop is logged with the same label as cancel, but it leaves the stored
        // setting untouched.
        binding.dialogRoot.setOnClickListener(view -> {
            AnalysisManager.recordEvent(WorldCommonAnalyticsManager.DIALOG_CLOSE_TRAFFIC_VERY_CLICK, "需验证");
            dismiss();
        });
        binding.okButton.setOnClickListener(view -> {
            AnalysisManager.recordEvent(WorldCommonAnalyticsManager.DIALOG_CLOSE_TRAFFIC_VERY_CLICK, "不验证");
            UserManager.setSwitchTrafficVerify(false);
            dismiss();
        });
        // This empty listener consumes taps on the panel so they do not fall through to dialogRoot
        // and close the dialog.
        binding.border.setOnClickListener(view -> {
        });
        binding.border.setBackground(new SubsDialogDrawable(1));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        binding = DialogCloseTrafficeVerifySwitchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
    }

    @Override
    public void show() {
        super.show();
        AnalysisManager.recordEvent(WorldCommonAnalyticsManager.DIALOG_CLOSE_TRAFFIC_VERY_EXPLORE);
        // clearAndMarkDone resets any earlier mark for this tag and records a fresh one on every
        // show.
        Once.clearAndMarkDone("City.CloseUseTrafficVerifySwitchDialog");
    }

    /**
     * Always shows the dialog and returns true, with no condition checked.
     */
    public boolean tryToShow() {
        show();
        return true;
    }
}
