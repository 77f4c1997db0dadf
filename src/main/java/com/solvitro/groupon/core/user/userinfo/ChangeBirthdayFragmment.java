/*
 * Shows the user's birthday and lets them change it through a DatePicker in a bottom dialog. The
 * birthday string comes from the launching intent, or from a fixed default, and is parsed into a
 * Calendar to seed the picker. Date changes update pickedYear, pickedMonth and pickedDay. The
 * confirm button writes these back in the same spaced format, updates the text and sets the
 * activity result, and cancel only closes the dialog.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.ui.AnimatedDialog;

import java.util.Calendar;

/**
 * 个人中心修改生日界面
 */
public class ChangeBirthdayFragmment extends BaseFragment implements DatePicker.OnDateChangedListener {
    private TextView birthdayText;
    private View rootView;
    private String birthday = "";
    /**
     * Uses the same spaced 年/月/日 layout that parseBirthday reads and the confirm button writes, so
     * it parses to 1 January 1990.
     */
    private String defaultBirthday = "1990 年 1 月 1 日";

    /**
     * The picker values are kept as text, and pickedMonth is 1-based as shown to the user, not the
     * 0-based Calendar month.
     */
    private String pickedYear;
    private String pickedDay;

    private String pickedMonth;
    private DatePicker datePicker;          // 日历控件
    private Button cancelButton, sureButton;// 取消，确定
    private AnimatedDialog pickerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_birthday, container, false);

        View backView = rootView.findViewById(R.id.id_back) ;
        backView.setOnClickListener(new ChangeBirthdayBackListener(this));

        birthdayText = (TextView) rootView.findViewById(R.id.birthday_text_view);
        birthdayText.setOnClickListener(this);

        birthday = getActivity().getIntent().getStringExtra(ChangeBirthdayActivity.BIRTHDAY_INFO_EXTRA);
        // A null or empty extra falls back to defaultBirthday, so birthday is never empty when the
        // picker is first opened.
        if (birthday == null || birthday.length() <= 0) {
            birthday = defaultBirthday;
        }
        birthdayText.setText(birthday);
        return rootView;
    }

    /**
     * 绑定视图元素
     */
    private void bindViews(View view) {
        birthdayText = (TextView) view.findViewById(R.id.birthday_text_view);
        birthdayText.setOnClickListener(this);

        birthday = getActivity().getIntent().getStringExtra(ChangeBirthdayActivity.BIRTHDAY_INFO_EXTRA);
        if (birthday == null || birthday.length() <= 0) {
            birthday = defaultBirthday;
        }
        birthdayText.setText(birthday);
    }

    /**
     * Builds a fresh picker view and dialog on each tap and seeds the picker from the current
     * birthday; the confirm and cancel buttons are routed to this fragment's onClick.
     */
    private void showDatePicker() {
        View parent = getActivity().getLayoutInflater().inflate(R.layout.datepicker_layout, null);
        cancelButton = (Button) parent.findViewById(R.id.birthday_datepicker_cancel);
        sureButton = (Button) parent.findViewById(R.id.birthday_datepicker_sure);
        datePicker = (DatePicker) parent.findViewById(R.id.birthday_datepicker);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        initDatePicker(datePicker);

        pickerDialog = new AnimatedDialog(getActivity(), Gravity.BOTTOM, R.style.CustomDialogBottomAnim, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerDialog.showAt(parent, 0);
    }

    /**
     * 初始化datepicker
     */
    private void initDatePicker(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        // With no birthday held, the picker starts at today's date; otherwise it starts at the
        // parsed birthday.
        if (birthday == null || "".equals(birthday)) {
            birthday = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月"
                    + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + calendar.get(Calendar.HOUR_OF_DAY)
                    + ":" + calendar.get(Calendar.MINUTE);
            pickedMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        } else {
            calendar = parseBirthday(birthday);
            pickedMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        }

        pickedYear = calendar.get(Calendar.YEAR) + "";
        pickedDay = calendar.get(Calendar.DAY_OF_MONTH) + "";
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
    }

    /**
     * 解析生日字符串
     */
    private static Calendar parseBirthday(String birthday) {
        // Splits on 年, 月 and 日 and trims each part. For example, 1990 年 1 月 1 日 yields year 1990,
        // month 1 and day 1, which are set as 1990, month 0 and day 1. Text that lacks any of
        // these marks, or has a non-numeric part, throws instead of returning.
        Calendar calendar = Calendar.getInstance();
        String year = birthday.split("年")[0];
        String m_d = birthday.split("年")[1];
        String month = m_d.split("月")[0];
        String day = m_d.split("月")[1].split("日")[0];
        calendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1,
                Integer.valueOf(day.trim()));
        return calendar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.birthday_text_view:
                showDatePicker();
                break;
            case R.id.birthday_datepicker_sure:
                pickerDialog.cancel();
                // Rebuilds the spaced format so parseBirthday can read it on the next open. This
                // only sets result code 6 with the new birthday; the result is delivered when the
                // activity finishes.
                birthday = this.pickedYear + " 年 " + this.pickedMonth + " 月 " + this.pickedDay + " 日";
                birthdayText.setText(birthday);
                Intent intent = new Intent() ;
                intent.putExtra(ChangeBirthdayActivity.BIRTHDAY_INFO_EXTRA, this.birthday) ;
                getActivity().setResult(6 , intent) ;
                break;
            case R.id.birthday_datepicker_cancel:
                pickerDialog.cancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are 0-based, so choosing March gives monthOfYear 2 and pickedMonth 3.
        this.pickedYear = String.valueOf(year);
        this.pickedMonth = (monthOfYear + 1) + "";
        this.pickedDay = String.valueOf(dayOfMonth);
    }
}
