/*
 * Lets the user edit the child's name, birthday and gender in a working copy, which is written to
 * JalnorenAccountManager only when Save passes validation. initView finds the views and loads the
 * stored info into a fresh BabyInfoBean. It then binds listeners that keep that bean in sync with
 * each edit and re-check whether the warning tip can be hidden. The fromSource given at
 * construction goes to every analytics call, so show, close and save events can be told apart by
 * entry point.
 */
package com.jalnoren.plugin.account.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnoren.plugin.account.R;
import com.jalnoren.plugin.account.analysis.AccountAnalysis;
import com.jalnoren.plugin.account.base.BaseDialog;
import com.jalnoren.plugin.account.widget.BabyInfoMaxLengthWatcher;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.BabyInfoBean;
import com.ralbetec.jalnoren.account.core.manager.JalnorenAccountManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description :设置宝宝信息的对话框
 */
public class SetupBabyInfoDialog extends BaseDialog {

    private EditText nameEdit;
    private TextView birthdayText;
    private ImageView headImage;

    private LinearLayout maleLayout;
    private ImageView maleImage;
    private TextView maleText;

    private LinearLayout femaleLayout;
    private ImageView femaleImage;
    private TextView femaleText;

    private TextView tipText;

    /**
     * Edits live only here until Save; closing the dialog without saving discards them.
     */
    private BabyInfoBean babyInfo;
    /**
     * Formats a seconds-based birthday once it is turned into milliseconds, e.g. the fifth of
     * March 2020 shows as 2020.03.05.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    private String fromSource;

    public SetupBabyInfoDialog(Context context, String fromSource) {
        super(context);
        this.fromSource = fromSource;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_setup_babyinfo;
    }

    @Override
    public void initView() {
        nameEdit = findViewById(R.id.et_baby_name);
        birthdayText = findViewById(R.id.et_baby_birthday);

        headImage = findViewById(R.id.img_baby_head);

        maleLayout = findViewById(R.id.lin_baby_male);
        maleImage = findViewById(R.id.img_baby_male);
        maleText = findViewById(R.id.tv_baby_male);

        femaleLayout = findViewById(R.id.lin_baby_female);
        femaleImage = findViewById(R.id.img_baby_female);
        femaleText = findViewById(R.id.tv_baby_female);
        tipText = findViewById(R.id.tv_baby_tip);

        // The BabyInfoMaxLengthWatcher built with 8 is registered before loadBabyInfo fills the
        // field, so it also sees the loaded name. bindListeners runs after loading, so that
        // setText does not trigger the sync watcher or hideTipIfValid.
        nameEdit.addTextChangedListener(new BabyInfoMaxLengthWatcher(8, nameEdit));
        loadBabyInfo();
        bindListeners();

        AccountAnalysis.recordDialogShow(fromSource);
    }

    private void bindListeners() {
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change copies the whole field text into the bean; the name is never
                // validated, so an empty name can be saved.
                babyInfo.setName(nameEdit.getText().toString());
                hideTipIfValid();
            }
        });

        birthdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(getContext(), babyInfo.getBirthday());
                dialog.setOnDatePickerListeners(new DatePickerDialog.OnDatePickerListeners() {
                    @Override
                    public void onDatePicked(long millis, String showDate, String yearStr, String monthStr, String dayStr) {
                        // The picker gives milliseconds but the bean stores seconds, e.g.
                        // 1,583,366,400,000 ms is saved as 1,583,366,400.
                        babyInfo.setBirthday(millis / 1000);
                        birthdayText.setText(showDate);
                        hideTipIfValid();
                    }
                });

                dialog.show();
            }
        });

        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGender(true);
                hideTipIfValid();
            }
        });

        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGender(false);
                hideTipIfValid();
            }
        });

        findViewById(R.id.tv_baby_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, birthday then gender, and the tip names only the
                // first missing field; a birthday of 0 counts as unset.
                if (babyInfo.getBirthday() == 0) {
                    tipText.setText("请填写宝宝生日");
                    tipText.setVisibility(View.VISIBLE);
                } else if (babyInfo.isNotSetSex()) {
                    tipText.setText("请填写宝宝性别");
                    tipText.setVisibility(View.VISIBLE);
                } else {
                    // Only this branch writes to the account manager and records the save event;
                    // both failing branches keep the dialog open.
                    JalnorenAccountManager.get().updateBabyInfo(babyInfo);
                    AccountAnalysis.recordBabyInfoSaved(fromSource);
                    ToastUtil.showToastShort("信息已保存~");
                    dismiss();
                }
            }
        });

        findViewById(R.id.img_baby_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountAnalysis.recordDialogClose(fromSource);
                dismiss();
            }
        });
    }

    private void loadBabyInfo() {
        BabyInfoBean loginBabyInfo = JalnorenAccountManager.get().getBabyInfo();
        // A new bean is always created and only name, birthday and sex are copied, so edits never
        // change the object returned by getBabyInfo; with no stored info the bean keeps its
        // defaults.
        babyInfo = new BabyInfoBean();
        if (loginBabyInfo != null) {
            babyInfo.setName(loginBabyInfo.getName());
            babyInfo.setBirthday(loginBabyInfo.getBirthday());
            babyInfo.setSex(loginBabyInfo.getSex());
        }
        nameEdit.setText(babyInfo.getName());
        // Zero means no birthday, and the field is then left untouched.
        if (babyInfo.getBirthday() != 0) {
            // 生日以秒保存，格式化时换算成毫秒
            birthdayText.setText(dateFormat.format(new Date(babyInfo.getBirthday() * 1000)));
        }
        // Sex code "1" selects male and "2" female; any other value leaves both options untouched.
        if ("1".equals(babyInfo.getSex())) {
            setGender(true);
        } else if ("2".equals(babyInfo.getSex())) {
            setGender(false);
        }
    }

    /**
     * Writes the sex code to the bean and switches the head image, both option icons and both
     * label colors together, so the chosen option is highlighted and the other greyed.
     */
    private void setGender(boolean isMale) {
        if (isMale) {
            babyInfo.setSex("1");
            headImage.setImageResource(R.mipmap.boy_head);

            maleImage.setImageResource(R.mipmap.boy_click);
            maleText.setTextColor(getContext().getResources().getColor(R.color.baby_dialog_male_color));

            femaleImage.setImageResource(R.mipmap.girl_unclick);
            femaleText.setTextColor(getContext().getResources().getColor(R.color.baby_dialog_gray_color));
        } else {
            babyInfo.setSex("2");
            headImage.setImageResource(R.mipmap.girl_head);

            maleImage.setImageResource(R.mipmap.boy_unclick);
            maleText.setTextColor(getContext().getResources().getColor(R.color.baby_dialog_gray_color));

            femaleImage.setImageResource(R.mipmap.girl_click);
            femaleText.setTextColor(getContext().getResources().getColor(R.color.baby_dialog_female_color));
        }
    }

    private void hideTipIfValid() {
        // Only hides, never shows: the tip disappears once the birthday is non-zero and a sex is
        // set, whichever edit completes the pair.
        if (tipText.getVisibility() == View.VISIBLE) {
            if (babyInfo.getBirthday() != 0 && !babyInfo.isNotSetSex()) {
                tipText.setVisibility(View.GONE);
            }
        }
    }
}
