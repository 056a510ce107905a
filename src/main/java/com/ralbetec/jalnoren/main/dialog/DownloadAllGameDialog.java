/*
 * Popup that offers to download every pending pack from a given list. tryToShow stores the names,
 * filters them through getPendingPacks, and shows the dialog only if something remains. The OK
 * button re-runs that filter at click time and hands the result to PackDownloadManage along with
 * source and unlock-way tags. Callback.onDismiss reports true only when a download was started,
 * and false when the user closed the popup.
 */
package com.ralbetec.jalnoren.main.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnoren.R;
import com.jalnoren.plugin.main.databinding.DialogDownloadAllBinding;
import com.jalnoren.plugin.packmanager.PackDetailInfo;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.baseservice.template.OnTouchNClickListener;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.subs.SubsDialogDrawable;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;

import java.util.ArrayList;
import java.util.List;

public class DownloadAllGameDialog extends BaseDialog {

    DialogDownloadAllBinding binding;
    Callback callback;
    /**
     * Stores the sum from calculateTotalSize when the dialog is shown.
     */
    long totalSize = 0;
    /**
     * Chooses which source label the download is tagged with.
     */
    boolean fromTopRight;
    List<String> packNames;

    public DownloadAllGameDialog(Context context) {
        super(context, R.style.Dialog);
    }

    private void setupListeners() {
        binding.close.setOnClickListener(view -> {
            dismiss();
            if (callback != null) {
                callback.onDismiss(false);
            }
        });
        binding.dialogRoot.setOnClickListener(view -> {
            dismiss();
            if (callback != null) {
                callback.onDismiss(false);
            }
        });
        // The empty listeners on the panel and icon consume taps so that they do not reach
        // dialogRoot, which would close the dialog.
        binding.border.setOnClickListener(view -> {
        });
        binding.icon.setOnClickListener(view -> {
        });
        binding.okButton.setOnTouchListener(new OnTouchNClickListener() {
            @Override
            protected void onClick(View view) {
                // With no active network the dialog stays open and only a tip is shown, so the
                // user can retry.
                if (NetUtil.isNetActive()) {
                    String source = fromTopRight ? "全下载引导（右上角点击）" : "全下载引导（自动弹出）";
                    String unlockWay= AnalysisHelper.getUnlockWay(CityDataManager.getInstance().getCurCityData());
                    PackDownloadManage.getInstance()
                            .download(getPendingPacks())
                            .put("source", source)
                            .put("unlockWay", unlockWay)
                            .start();
                    dismiss();
                    // 点击开始下载
                    if (callback != null) {
                        // Called after dismiss, so the callback sees the dialog already closed.
                        callback.onDismiss(true);
                    }
                } else {
                    CityHelper.showNoNetTips();
                }
            }

            @Override
            protected void onTouch(View view, boolean pressed) {
                // Shrinks the button to 90% while it is pressed and restores it on release, as
                // touch feedback.
                if (pressed) {
                    binding.okButton.setScaleX(0.9f);
                    binding.okButton.setScaleY(0.9f);
                } else {
                    binding.okButton.setScaleX(1.0f);
                    binding.okButton.setScaleY(1.0f);
                }
            }
        });
        binding.border.setBackground(new SubsDialogDrawable(1));
    }

    @Override
    public void dismiss() {
        // The binding is null if dismiss runs before onCreate, and any error while stopping the
        // icon animation is logged so that super.dismiss still runs.
        try {
            if (binding != null) {
                binding.icon.stop();
                binding.icon.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        binding = DialogDownloadAllBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
    }

    @Override
    protected void setSystemUiInVisibilityHide() {
        // Hides both the status bar and the navigation bar. The sticky immersive flag lets the
        // bars reappear briefly on a swipe and then hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    public void show(boolean fromType) {
        super.show();
        hideNavigation();
        // The binding exists only after super.show has triggered onCreate on the first show, so
        // the icon animation is started after it.
        if (this.binding != null) {
            CityHelper.showAni(this.binding.icon, 0, "city_main/home/dialog_download_all_icon.svga", true);
        }
    }

    public boolean tryToShow(List<String> packNames, boolean fromType, Callback callback) {
        // Clearing the old callback first means a rejected call leaves no stale callback behind.
        // The new one is attached only after show succeeds.
        this.callback = null;
        this.packNames = packNames;
        this.fromTopRight = fromType;
        // Returns false without showing for a null or empty list, or when every name is filtered
        // out.
        if (packNames == null || packNames.size() == 0 || !hasPendingPacks()) {
            return false;
        }
        totalSize = calculateTotalSize();
        show(fromType);
        this.callback = callback;
        return true;
    }

    private boolean hasPendingPacks() {
        if (packNames == null || packNames.size() == 0) {
            return false;
        }
        List<String> pendingPacks = getPendingPacks();
        return pendingPacks != null && pendingPacks.size() > 0;
    }

    /**
     * Adds the file size of each pending pack that has a PackInfo whose detail is a
     * PackDetailInfo, and silently skips any other. Each size is narrowed to int before it is
     * added.
     */
    private int calculateTotalSize() {
        int size = 0;
        List<String> pendingPacks = getPendingPacks();
        for (String pendingPack : pendingPacks) {
            PackInfo packInfo = PackDataManager.getInstance().getPackInfo(pendingPack);
            if (packInfo == null) {
                continue;
            }

            Object detailInfo = packInfo.getDetailInfo();
            if (!(detailInfo instanceof PackDetailInfo)) {
                continue;
            }

            PackDetailInfo packDetailInfo = (PackDetailInfo) detailInfo;
            size += (int) packDetailInfo.getFileSize();
        }
        return size;
    }

    @Override
    protected void hideNavigation() {
        setSystemUiInVisibilityHide();
    }

    /**
     * Keeps a pack only if it is not a default pack, is available, is not up to date, and is
     * unlocked. A null or empty input gives null rather than an empty list.
     */
    private List<String> getPendingPacks() {
        if (packNames == null || packNames.size() == 0) {
            return null;
        }
        List<String> pendingPacks = new ArrayList<>();
        for (String packName : packNames) {
            if (PackManager.getInstance().isDefaultPack(packName)) {
                continue;
            }
            if (!PackManager.getInstance().isAvailable(packName)) {
                continue;
            }
            if (PackManager.getInstance().isUpToDate(packName)) {
                continue;
            }
            if (!PackManager.getInstance().isUnLock(packName)) {
                continue;
            }
            pendingPacks.add(packName);
        }
        return pendingPacks;
    }

    /**
     * Receives true when the OK button started a download, and false for close or backdrop taps.
     */
    public interface Callback {
        void onDismiss(boolean download);
    }

}
