/*
 * Shows and edits the signed-in user's profile. It requests the profile when the view is built and
 * fills one row per field once the reply arrives. Row taps open edit screens or an album/camera
 * picker. Edit results come back through onActivityResult, which updates the rows; for the avatar
 * it saves a downsized PNG and uploads it. Server replies arrive in onResponse keyed by request
 * id: an avatar change runs uploadHead, then updateAvatar, and the uploaded URL waits in a field
 * between those two replies. Name and avatar changes are mirrored into the shared settings object
 * and announced on the event bus.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.bean.user.UserProfile;
import com.solvitro.groupon.common.bean.auth.UrlBean;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.Logger;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.core.user.UserFragment;
import com.solvitro.groupon.core.user.UserInfoApi;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CircleImageView;
import com.solvitro.groupon.ui.CustomLinearItem;
import com.solvitro.groupon.core.publish.util.IoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * The fragment is the click listener for the profile rows, the logout button and the photo dialog
 * buttons, so a single onClick switch on view id handles all of them.
 */
public class UserDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 修改性别请求码
     */
    public static final int REQUEST_SEX = 1;

    /**
     * 昵称修改请求码
     */
    public static final int REQUEST_NAME = 2;

    /**
     * Shared by the bind-phone and change-phone screens, so both results land in the same branch
     * of onActivityResult.
     */
    public static final int REQUEST_PHONE = 4;

    /**
     * 生日修改请求码
     */
    public static final int REQUEST_BIRTHDAY = 6;

    /**
     * 相册请求码
     */
    public static final int REQUEST_ALBUM = 8;

    /**
     * 相机请求码
     */
    public static final int REQUEST_CAMERA = 9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_detail, container,
                false);
        view.findViewById(R.id.id_info_back).setOnClickListener(
                new UserDetailBackListener(this));
        // Only the back and logout buttons get listeners here. The profile rows get theirs in
        // bindUserInfoViews after the profile has loaded, so a row tap cannot reach onClick while
        // userInfo is still null.
        headerIconItem = (CustomLinearItem) view.findViewById(R.id.info_headerIcon);
        nickNameItem = (CustomLinearItem) view.findViewById(R.id.info_nickName);
        sexItem = (CustomLinearItem) view.findViewById(R.id.info_sex);
        areaItem = (CustomLinearItem) view.findViewById(R.id.info_area);
        birthdayItem = (CustomLinearItem) view.findViewById(R.id.info_birthday);
        phoneNumberItem = (CustomLinearItem) view.findViewById(R.id.info_phoneNumber);

        logoutButton = (Button) view.findViewById(R.id.bt_login_out);
        logoutButton.setOnClickListener(this);


        // Created once and reused: binding attaches it to the header row, and the avatar and
        // upload branches draw into it.
        headerImage = new CircleImageView(getActivity());

        // The reply comes back through onResponse with id 1281, which stores the profile and binds
        // the rows.
        UserInfoApi.getInstance().requestUserInfo(this);

        return view;
    }

    /**
     * Rows inflated from the layout; their right-hand views are built in code when the profile is
     * bound.
     */
    private CustomLinearItem headerIconItem;
    private CustomLinearItem nickNameItem;
    private CustomLinearItem sexItem;
    private CustomLinearItem areaItem;
    private CustomLinearItem birthdayItem;
    private CustomLinearItem phoneNumberItem;

    private CircleImageView headerImage;
    private TextView areaText;
    private TextView birthdayText;
    private TextView phoneNumberText;
    private Button logoutButton;

    /**
     * Checked on every resume, so the logout button follows the current session state, for example
     * after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (DeviceConfig.getInstance(getActivity()).hasSession()) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only after a successful 1281 reply. It first syncs avatar and nick into the cached
     * settings, then builds a fresh right-hand view for each row from userInfo and attaches this
     * fragment as each row's click listener.
     */
    private void bindUserInfoViews() {
        int imgSize = getResources().getDimensionPixelSize(R.dimen.user_detail_user_header);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgSize, imgSize);
        headerImage.setLayoutParams(params);
        headerImage.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.user_detail_user_header_border_width));
        headerImage.setBorderColor(getResources().getColor(R.color.color_white_and_little_red));
        headerIconItem.setRightView(headerImage);
        headerIconItem.setOnClickListener(this);

        // 先保存下地址
        UserInfo info = ContextHolder.getInstance().getSettings();
        // A non-null avatar that differs from the cached one is copied into settings and announced
        // with event 258; an unchanged or null avatar sends nothing.
        if (userInfo.avatar != null && !userInfo.avatar.equals(info.avatar)) {
            info.avatar = userInfo.avatar;
            EventData data = new EventData("user_eventsource",
                    258, userInfo.avatar);
            EventBus.getInstance().dispatchEvent(data);
        }
        // A nick must also be non-empty to replace the cached one, so an empty nick from the
        // server keeps the old value.
        if (userInfo.nick != null && userInfo.nick.length() > 0 && !userInfo.nick.equals(info.nick)) {
            info.nick = userInfo.nick;
            EventData data = new EventData("user_eventsource",
                    257, userInfo.nick);
            EventBus.getInstance().dispatchEvent(data);
        }
        // Called on every bind, whether or not anything above changed.
        handleEvent(info);

        // With no avatar URL the header image is left as it is.
        if (userInfo.avatar != null) {
            ImageLoader.getInstance().display(userInfo.avatar, headerImage,
                    R.drawable.ic_default_head_icon);
        }

        nickNameText = new TextView(getActivity());
        nickNameText.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        nickNameText.setText(userInfo.nick);
        nickNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        nickNameText.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        nickNameItem.setRightView(nickNameText);
        nickNameItem.setOnClickListener(this);

        sexText = new TextView(getActivity());
        sexText.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        // isMale false shows 女 and true shows 男; onActivityResult repeats the same mapping after
        // an edit.
        if (!userInfo.isMale) {
            sexText.setText("女");
        } else {
            sexText.setText("男");
        }
        sexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        sexText.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        sexItem.setRightView(sexText);
        sexItem.setOnClickListener(this);

        areaText = new TextView(getActivity());
        areaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        areaText.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        areaText.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        areaText.setText(userInfo.city);
        areaItem.setRightView(areaText);
        areaItem.setOnClickListener(this);

        birthdayText = new TextView(getActivity());
        birthdayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        birthdayText.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        birthdayText.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        birthdayText.setText(userInfo.birthday);
        birthdayItem.setRightView(birthdayText);
        birthdayItem.setOnClickListener(this);

        phoneNumberText = new TextView(getActivity());
        phoneNumberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        phoneNumberText.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        phoneNumberText.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        phoneNumberText.setText(userInfo.phone);
        phoneNumberItem.setRightView(phoneNumberText);
        phoneNumberItem.setOnClickListener(this);
    }

    /**
     * Builds a new dialog on each call and keeps it in photoDialog. Its three buttons use this
     * fragment as listener, and each of their onClick cases cancels the dialog.
     */
    private void showPhotoDialog() {
        LayoutInflater layoutInflater = getActivity()
                .getLayoutInflater();
        View popwindow = layoutInflater.inflate(R.layout.item_choose_photo,
                null);
        Button bt_look = (Button) popwindow
                .findViewById(R.id.choose_photo_look);
        Button bt_album = (Button) popwindow
                .findViewById(R.id.choose_photo_album);
        Button bt_camera = (Button) popwindow
                .findViewById(R.id.choose_photo_camera);
        bt_look.setOnClickListener(this);
        bt_album.setOnClickListener(this);
        bt_camera.setOnClickListener(this);
        photoDialog = new Dialog(getActivity());
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setContentView(popwindow);
        photoDialog.setCancelable(true);
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.show();
    }

    private UserProfile userInfo;
    private TextView nickNameText;
    private TextView sexText;

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The network check runs before the switch, so with no connection every tap does nothing
        // here, including logout and the photo dialog buttons.
        if (!NetworkUtils.isNetworkAvailable(getActivity(),true)) {
            return;
        }

        switch (v.getId()) {
            case R.id.info_headerIcon:
                showPhotoDialog();
                break;
            case R.id.info_nickName:
                Intent intentNickName = new Intent(getActivity(),
                        ChangeNameActivity.class);
                intentNickName
                        .putExtra("intent_arg_name",
                                userInfo.nick);
                startActivityForResult(intentNickName, REQUEST_NAME);
                break;
            case R.id.info_sex:
                Intent intentSex = new Intent(getActivity(),
                        ChangeSexActivity.class);
                // The edit screen receives the inverse flag (girl = !isMale) and returns its
                // result under the same key.
                intentSex.putExtra("INTENT_FLAG_IS_GIRL",
                        !userInfo.isMale);
                startActivityForResult(intentSex, REQUEST_SEX);
                break;

            case R.id.info_birthday:
                // A birthday longer than four characters counts as already set and blocks editing;
                // for example, a 10-character value shows the toast. A null or short value opens
                // the picker.
                if (userInfo.birthday != null && userInfo.birthday.length() > 4) {
                    // 生日设置之后将不能被修改
                    CenterToast.makeCenterToast(getActivity(), "生日设置之后将不能被修改", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intentBirth = new Intent(getActivity(),
                        ChangeBirthdayActivity.class);
                intentBirth.putExtra(ChangeBirthdayActivity.BIRTHDAY_INFO_EXTRA,
                        userInfo.birthday);
                startActivityForResult(intentBirth, REQUEST_BIRTHDAY);
                break;
            case R.id.info_phoneNumber:
                // A non-empty phone opens the change screen with the current number; a null or
                // empty one opens the bind screen instead.
                if (userInfo.phone != null && userInfo.phone.length() > 0) {
                    Intent intentPhoneNumber = new Intent(getActivity(),
                            ChangeBindPhoneActivity.class);
                    intentPhoneNumber.putExtra(
                            "phone_number",
                            userInfo.phone);
                    startActivityForResult(intentPhoneNumber, REQUEST_PHONE);
                } else {
                    Intent intentPhoneNumber = new Intent(getActivity(),
                            BindPhoneActivity.class);
                    startActivityForResult(intentPhoneNumber, REQUEST_PHONE);
                }

                break;
            case R.id.bt_login_out:
                // Logout is confirmed first: the positive button goes to UserDetailCancelListener
                // and the negative one to UserDetailLogoutListener.
                new AlertDialog.Builder(getActivity()).setTitle("提醒")
                        .setMessage("客官不要走～")
                        .setPositiveButton("再逛一下", new UserDetailCancelListener(this))
                        .setNegativeButton("狠心离开", new UserDetailLogoutListener(this)).show();
                break;
            // The view option only closes the dialog.
            case R.id.choose_photo_look:
                photoDialog.cancel();
                break;
            case R.id.choose_photo_album:
                // 相册
                photoDialog.cancel();
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*"); // 设置文件类型
                intentFromGallery
                        .setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intentFromGallery, REQUEST_ALBUM);
                break;
            case R.id.choose_photo_camera:
                // 相机
                photoDialog.cancel();
                Intent intentFromCapture = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // If building the path below throws, uri stays null and the camera is still
                // launched with a null output extra.
                Uri uri = null;
                // 如果保存照片的路径设置成功，需要保存本地路径
                try {
                    DateFormat df = new DateFormat();
                    // The pattern yields an eight-digit date, an underscore and a six-digit time
                    // of day, then .png.
                    String name = df.format("yyyyMMdd_hhmmss",
                            Calendar.getInstance(Locale.CHINA))
                            + ".png";
                    String path = UserFragment.PICTURE_DIR;
                    File folder = new File(path);
                    if (!folder.isDirectory()) {
                        folder.mkdirs();
                    }
                    // A slash is added only when PICTURE_DIR lacks one, so the file name joins the
                    // directory correctly.
                    if (!path.endsWith("/")) {
                        path = path + "/";
                    }
                    // Kept in a field because the camera result branch decodes the photo from this
                    // path, not from the returned intent.
                    photoPath = path + name;
                    uri = Uri.fromFile(new File(photoPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intentFromCapture, REQUEST_CAMERA);
                break;
            default:
                break;
        }
    }

    /**
     * Written by the camera branch of onClick and read back by the camera branch of
     * onActivityResult.
     */
    private String photoPath;
    private Dialog photoDialog;
    /**
     * Holds the URL from a successful 1283 upload reply until the 1284 reply copies it into
     * settings; it stays null until an upload succeeds.
     */
    private String uploadedHeadUrl;

    /**
     * Sex is handled before the switch, which has no case for it. Only the album and camera
     * branches check resultCode; the other branches act whenever data is non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEX) {
            if (data != null) {
                // The result carries the girl flag, so it is inverted back; a missing extra
                // defaults to false, which means male.
                userInfo.isMale = !data.getBooleanExtra(
                        "INTENT_FLAG_IS_GIRL", false);
                if (!userInfo.isMale) {
                    sexText.setText("女");
                } else {
                    sexText.setText("男");
                }
            }
        }
        switch (requestCode) {
            case REQUEST_NAME:
                if (data != null) {
                    // The new nick updates the row and the cached settings and is announced with
                    // event 257; this branch makes no API call.
                    userInfo.nick = data
                            .getStringExtra("intent_arg_name");
                    nickNameText.setText(userInfo.nick);
                    // 先保存下地址
                    UserInfo info = ContextHolder.getInstance().getSettings();
                    info.nick = userInfo.nick;
                    handleEvent(info);

                    EventData data1 = new EventData(
                            "user_eventsource",
                            257,
                            userInfo.nick);
                    EventBus.getInstance().dispatchEvent(data1);
                }
                break;
            case REQUEST_PHONE:
                if (data != null) {
                    userInfo.phone = data.getStringExtra("phone_number");
                    phoneNumberText.setText(userInfo.phone);
                }
                break;
            case REQUEST_BIRTHDAY:
                if (data != null) {
                    // Sent to the server with updateBirthday and shown at once, without waiting
                    // for a reply.
                    userInfo.birthday = data
                            .getStringExtra(ChangeBirthdayActivity.BIRTHDAY_INFO_EXTRA);
                    UserInfoApi.getInstance().updateBirthday(this, userInfo.birthday);
                    birthdayText.setText(userInfo.birthday);
                }
                break;
            case REQUEST_ALBUM:
            case REQUEST_CAMERA:
                // Needs both RESULT_OK and an intent carrying the picked content URI.
                if (requestCode == REQUEST_ALBUM && data != null && resultCode == Activity.RESULT_OK) {
                    Uri uri = null;
                    if (data != null) {
                        uri = data.getData();
                    }
                    // 加载略缩图
                    Bitmap bitmap = loadThumbnail(uri);
                    if (bitmap == null) {
                        CenterToast.makeCenterToast(getActivity(), "获取图片失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The thumbnail is written to PICTURE_DIR and that file is uploaded;
                    // uploadHead's reply comes back as 1283.
                    String path = saveBitmap(bitmap);
                    if (path != null) {
                        File file = new File(path);
                        if (file.exists()) {
                            UserInfoApi.getInstance().uploadHead(this, path);
                        } else {
                            CenterToast.makeCenterToast(getActivity(), "获取图片失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
                    // 判断存储卡是否可用，存储照片文件
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        // 获取图片的压缩比是多少
                        String path = photoPath;
                        // Camera result: a bounds-only decode of photoPath reads the photo's size.
                        // sampleSize is the smaller of the two size-to-79dp ratios divided by 1.5,
                        // so the short side ends up at roughly 1.5 times 79dp or more.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

                        int heightRatio = options.outHeight / DensityUtil.dip2px(79.0F);
                        int weightRatio = options.outWidth / DensityUtil.dip2px(79.0F);
                        int sampleSize = (int) (heightRatio / 1.5);
                        if (heightRatio > weightRatio) {
                            sampleSize = (int) (weightRatio / 1.5);
                        }
                        // Ratios under 2 truncate to 0 after dividing by 1.5; for example, a ratio
                        // of 1 gives 0.66 and then 0, so the photo is decoded at full size.
                        if (sampleSize <= 0) {
                            sampleSize = 1;
                        }

                        options.inJustDecodeBounds = false;
                        int thumbWidth = options.outWidth / sampleSize;
                        int thumbHeight = options.outHeight / sampleSize;
                        options.inSampleSize = sampleSize;
                        Bitmap thumbBitmap = null;
                        // The decode is sampled down by sampleSize, which also sets the thumbnail
                        // target from the original size, e.g. 3000/8 by 4000/8 = 375x500.
                        bitmap = BitmapFactory.decodeFile(path, options);
                        thumbBitmap = ThumbnailUtils.extractThumbnail(bitmap,
                                thumbWidth, thumbHeight);
                        String localPath = saveBitmap(thumbBitmap);

                        // The local thumbnail is shown at once, before the upload finishes; a
                        // successful 1283 reply later displays the uploaded URL instead.
                        ImageLoader.getInstance().display(localPath,headerImage);
                        UserInfoApi.getInstance().uploadHead(this, localPath);
                    } else {
                        // Without mounted external storage the photo is not processed and only a
                        // log line is written.
                        Logger.error("SD card is not avaiable/writeable right now.");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies the same sizing as the camera branch to a file path. For example, with 79dp at
     * 200px, a 1080x1920 image gives ratios 5 and 9; the smaller gives 5/1.5 = 3, so the thumbnail
     * is 360x640. It returns the saved thumbnail's path.
     */
    private static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        int heightRatio = options.outHeight / DensityUtil.dip2px(79.0F);
        int weightRatio = options.outWidth / DensityUtil.dip2px(79.0F);
        int sampleSize = (int) (heightRatio / 1.5);
        if (heightRatio > weightRatio) {
            sampleSize = (int) (weightRatio / 1.5);
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }

        options.inJustDecodeBounds = false;
        Bitmap thumbBitmap = null;
        bitmap = BitmapFactory.decodeFile(path, options);
        thumbBitmap = ThumbnailUtils.extractThumbnail(bitmap,
                options.outWidth / sampleSize, options.outHeight
                        / sampleSize);
        String localPath = saveBitmap(thumbBitmap);
        return localPath;
    }

    /**
     * Writes the bitmap as a full-quality PNG under PICTURE_DIR, named by the current second, and
     * returns the full path. If the file can't be opened, it returns an empty string. The finally
     * block flushes and closes the stream before the path is handed back.
     */
    private static String saveBitmap(Bitmap bitmap) {
        DateFormat df = new DateFormat();
        String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
        String path = UserFragment.PICTURE_DIR;
        File folder = new File(path);
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }

        String fullName = path + name;
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(fullName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            return fullName;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.flush();
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Performs the same write as saveBitmap but into IMAGE_DIR, and returns nothing.
     */
    private void saveHeadIcon(Bitmap bitmap) {
        DateFormat df = new DateFormat();
        String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
        String path = UserFragment.IMAGE_DIR;
        File folder = new File(path);
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }

        String fullName = path + name;
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(fullName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);

            // Reached only after compress returns, since a failed open jumps to the catch first;
            // the path is then stored under head_icon in the private head_icon_path_file
            // preferences.
            SharedPreferences preferences = getActivity().getSharedPreferences(
                    "head_icon_path_file", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("head_icon", fullName);
            editor.commit();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.flush();
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes the picked image twice through the content resolver: once for bounds only, then
     * sampled down, and finally cropped to 150x150. Each pass opens its own stream because the
     * first decode consumes the one it reads.
     */
    private Bitmap loadThumbnail(Uri uri) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ContentResolver resolver = getActivity().getContentResolver();
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }
        options.inJustDecodeBounds = false;

        // The sample size is the smaller of width/150 and height/150, at least 1. For example,
        // 1200x900 gives 8 and 6, so inSampleSize 6 is requested.
        int widthSampleSize = options.outWidth / 150;
        int heightSampleSize = options.outHeight / 150;
        if (widthSampleSize >= heightSampleSize) {
            widthSampleSize = heightSampleSize;
        }

        options.inSampleSize = widthSampleSize > 0 ? widthSampleSize : 1;
        in = null;
        try {
            in = resolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }

        // OPTIONS_RECYCLE_INPUT frees the sampled bitmap once the 150x150 centre crop is made, so
        // only the returned bitmap should be used afterwards.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 150, 150,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;
    }

    /**
     * Handles server replies by request id. A code other than 0 means failure; for 1281 and 1283
     * that failure shows the server's message.
     */
    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        switch (response.requestId) {
            case 1281:
                if (response.code != 0) {
                    CenterToast.makeCenterToast(getActivity(), response.message,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                // The profile is stored before binding, since bindUserInfoViews and every later
                // row tap read userInfo.
                userInfo = (UserProfile) response.data;
                // 异步加载用户图像
                bindUserInfoViews();
                break;
            case 1283:
                if (response.code == 0) {
                    // The upload reply's URL is kept in uploadedHeadUrl for the 1284 branch, shown
                    // in the header, then sent with updateAvatar.
                    UrlBean urlBean = (UrlBean) response.data;
                    uploadedHeadUrl = urlBean.url;
                    ImageLoader.getInstance().display(uploadedHeadUrl, headerImage);
                    UserInfoApi.getInstance().updateAvatar(this, urlBean.url);
                } else {
                    CenterToast.makeCenterToast(getActivity(), response.message,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 1284:
                // Only here is the cached avatar replaced and event 258 sent; a failed 1284 reply
                // leaves settings unchanged and shows nothing.
                if (response.code == 0) {
                    // 保存下地址
                    UserInfo info = ContextHolder.getInstance().getSettings();
                    info.avatar = uploadedHeadUrl;
                    handleEvent(info);
                    EventData data = new EventData(
                            "user_eventsource",
                            258,
                            uploadedHeadUrl);
                    EventBus.getInstance().dispatchEvent(data);
                }
                break;
            default:
                break;
        }
    }
}
