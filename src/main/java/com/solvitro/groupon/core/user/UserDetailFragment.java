/*
 * Shows the signed-in user's profile as a list of rows and lets the user change avatar, nickname,
 * signature, sex, birthday and phone, or log out. The profile is requested from UserInfoApi when
 * the view is built. Server replies come back through onResponse, keyed by request id; the profile
 * reply fills userInfo, builds each row's right-hand view and attaches the click listeners. Edits
 * either go out through UserInfoApi and are committed when the matching reply succeeds, or come
 * back from child activities in onActivityResult. Each committed change is copied into the shared
 * settings object, rewritten to UserCache and broadcast on the EventBus so other screens see it.
 */
package com.solvitro.groupon.core.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.bean.auth.UrlBean;
import com.solvitro.groupon.common.bean.user.UserProfile;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.Logger;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.user.setting.ModifyLoginPasswordActivity;
import com.solvitro.groupon.core.user.userinfo.ChangeBindPhoneActivity;
import com.solvitro.groupon.core.user.userinfo.ChangeBirthdayActivity;
import com.solvitro.groupon.core.user.userinfo.ChangeSexActivity;
import com.solvitro.groupon.db.cache.UserCache;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.ui.AnimatedDialog;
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
 * 描述: 用户个人详情
 */
public class UserDetailFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Request code for the runtime camera permission. Permission results arrive in
     * onRequestPermissionsResult, apart from activity results, so sharing the value 1 with
     * REQUEST_SEX does not mix them up.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    private TextView logoutButton;
    /**
     * 头像
     **/
    private CustomLinearItem headerIconItem;
    /**
     * 昵称
     **/
    private CustomLinearItem nickNameItem;
    /**
     * 性别
     **/
    private CustomLinearItem sexItem;
    /**
     * 签名
     **/
    private CustomLinearItem signItem;
    /**
     * 地区
     **/
    private CustomLinearItem areaItem;
    /**
     * 生日
     **/
    private CustomLinearItem birthdayItem;
    /**
     * 更换手机号
     **/
    private CustomLinearItem phoneItem;
    /**
     * 密码修改
     **/
    private CustomLinearItem passwordItem;

    /**
     * 个人头像
     **/
    private CircleImageView headerIcon;
    /**
     * Right-hand value views for the rows. They are created anew each time the profile reply is
     * handled, so they are null until that reply arrives.
     */
    private TextView nickNameView;
    private TextView sexView;
    private TextView areaView;
    private TextView birthdayView;
    private TextView phoneView;
    private TextView signView;

    /**
     * Profile last received from the server. It is null until the 1281 reply, and is then edited
     * in place as changes are committed.
     */
    private UserProfile userInfo;
    /**
     * Avatar chooser dialog, set by showPhotoDialog. The album, camera and view-picture handlers
     * cancel it, and they can only run after it has been shown.
     */
    private Dialog photoDialog;

    //修改姓别
    public static final int REQUEST_SEX=1;
    //修改绰号
    public static final int REQUEST_NICK_NAME=2;
    //更换手机号
    public static final int REQUEST_PHONE=4;
    //修改生日
    public static final int REQUEST_BIRTHDAY=6;
    //选择相册
    public static final int REQUEST_ALBUM = 8;
    //打开相机
    public static final int REQUEST_CAMERA = 9;

    /**
     * Kept in a field because the camera app writes to this path and onActivityResult reads it
     * back after the round trip.
     */
    private String photoPath;//拍照保存路径
    /**
     * Avatar URL returned by the upload reply (1283). It is held until the follow-up update reply
     * (1284) succeeds and writes it into the shared settings.
     */
    private String pendingHeadUrl;
    //待提交的昵称
    String pendingNickName;
    //待提交的签名
    String pendingSign;

    /**
     * Inflates the layout, looks up the rows and starts the profile request. Apart from logout,
     * the rows get their listeners only when the profile reply arrives, so taps before then reach
     * no handler here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.fragment_user_detail, container, false);

        contentView.findViewById(R.id.id_info_back).setOnClickListener(new BackClickListener(this));

        headerIconItem = (CustomLinearItem) contentView.findViewById(R.id.info_headerIcon);
        nickNameItem = (CustomLinearItem) contentView.findViewById(R.id.info_nickName);
        sexItem = (CustomLinearItem) contentView.findViewById(R.id.info_sex);
        areaItem = (CustomLinearItem) contentView.findViewById(R.id.info_area);
        birthdayItem = (CustomLinearItem) contentView.findViewById(R.id.info_birthday);
        phoneItem = (CustomLinearItem) contentView.findViewById(R.id.info_phoneNumber);
        signItem = (CustomLinearItem) contentView.findViewById(R.id.info_sign);
        logoutButton = (TextView) contentView.findViewById(R.id.bt_login_out);
        logoutButton.setOnClickListener(this);

        // The avatar view is created here but is only placed into its row once the profile
        // arrives.
        headerIcon = new CircleImageView(getActivity());
        passwordItem = (CustomLinearItem) contentView.findViewById(R.id.info_passwo_modification);

        //获取用户信息
        UserInfoApi.getInstance().requestUserInfo(this);

        return contentView;
    }

    /**
     * 是否显示退出
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Checked on every resume, so the logout button follows the session state even after
        // returning from another screen.
        if (DeviceConfig.getInstance(getActivity()).hasSession()) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same avatar and right-hand views as the 1281 branch of onResponse, reading from
     * the current userInfo, so userInfo must already be set. It also syncs avatar and nickname
     * into the shared settings and the cache.
     */
    private void bindUserInfo()
    {
        int headSize = getResources().getDimensionPixelSize(R.dimen.user_detail_user_header);

        headerIcon.setLayoutParams(new FrameLayout.LayoutParams(headSize, headSize));
        headerIcon.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.user_detail_user_header_border_width));
        headerIcon.setBorderColor(getResources().getColor(R.color.color_white_and_little_red));
        headerIconItem.setRightView(headerIcon);
        headerIconItem.setOnClickListener(this);

        UserInfo settings = ContextHolder.getInstance().getSettings();

        // The avatar event is sent only when the server value is non-null and differs from the one
        // in settings, so an unchanged value is not broadcast again.
        if (userInfo.avatar != null && !userInfo.avatar.equals(settings.avatar)) {
            settings.avatar = userInfo.avatar;
            // Event 258 carries the avatar URL on the user_eventsource channel; 257 below carries
            // the nickname.
            EventData eventData = new EventData("user_eventsource", 258,  userInfo.avatar);
            EventBus.getInstance().dispatchEvent(eventData);
        }

        // An empty nickname from the server is not copied, so settings keep the previous name.
        if (userInfo.nick != null && userInfo.nick.length() > 0 && !userInfo.nick.equals(settings.nick)) {
            settings.nick = userInfo.nick;
            EventData eventData = new EventData("user_eventsource", 257,  userInfo.nick);
            EventBus.getInstance().dispatchEvent(eventData);
        }

        // The cache is cleared before inserting, so it holds only the current settings record.
        UserCache.getInstance().deleteAll();
        UserCache.getInstance().insert(settings);

        handleEvent(settings);

        if (userInfo.avatar != null) {
            ImageLoader.getInstance().display(userInfo.avatar, headerIcon, R.drawable.ic_default_head_icon);
        }

        nickNameView = new TextView(getActivity());
        nickNameView.setGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        nickNameView.setText(userInfo.nick);
        nickNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        nickNameView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        nickNameItem.setRightView(nickNameView);
        nickNameItem.setOnClickListener(this);

        signView = new TextView(getActivity());
        signView.setGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        signView.setText(userInfo.signature);
        signView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Signatures are cut to one line of at most half the screen width, ending in an ellipsis.
        signView.setMaxWidth(DensityUtil.screenWidth/2);
        signView.setSingleLine();
        signView.setEllipsize(TextUtils.TruncateAt.END);
        signView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        signItem.setRightView(signView);
        signItem.setOnClickListener(this);

        sexView = new TextView(getActivity());
        sexView.setGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        // isMale false is shown as female and true as male.
        if (!userInfo.isMale) {
            sexView.setText("女");
        } else {
            sexView.setText("男");
        }
        sexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        sexView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        sexItem.setRightView(sexView);
        sexItem.setOnClickListener(this);

        areaView = new TextView(getActivity());
        areaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        areaView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        areaView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        areaView.setText(userInfo.city);
        areaItem.setRightView(areaView);
        areaItem.setOnClickListener(this);

        birthdayView = new TextView(getActivity());
        birthdayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        birthdayView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        birthdayView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        birthdayView.setText(userInfo.birthday);
        birthdayItem.setRightView(birthdayView);
        birthdayItem.setOnClickListener(this);

        phoneView = new TextView(getActivity());
        phoneView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        phoneView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
        phoneView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        phoneView.setText(userInfo.phone);
        phoneItem.setRightView(phoneView);
        phoneItem.setOnClickListener(this);

        TextView passwordRightView = new TextView(getActivity());
        // The password row shows fixed text in the main app colour rather than a profile value.
        passwordRightView.setText(getActivity().getResources().getString(R.string.user_password_right_text));
        passwordRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        passwordRightView.setTextColor(getResources().getColor(R.color.color_app_main));
        passwordRightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        passwordItem.setRightView(passwordRightView);
        passwordItem.setOnClickListener(this);
    }
    /**
     * 展示更换头像对话框
     */
    private void showPhotoDialog() {
        // All three buttons route to this fragment's onClick, which tells them apart by view id.
        View container =getActivity().getLayoutInflater().inflate(R.layout.item_choose_photo, null);
        Button lookPhoto = (Button) container.findViewById(R.id.choose_photo_look);
        Button album = (Button) container.findViewById(R.id.choose_photo_album);
        Button camera = (Button) container.findViewById(R.id.choose_photo_camera);

        lookPhoto.setOnClickListener(this);
        album.setOnClickListener(this);
        camera.setOnClickListener(this);

        photoDialog = new Dialog(getActivity());
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setContentView(container);
        photoDialog.setCancelable(true);
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.show();
    }
    @Override
    public void onClick(View v)
    {
        // The base class sees the click first. After that, every click here, including the logout
        // and chooser buttons, is dropped when NetworkUtils reports no network.
        super.onClick(v);
        if (!NetworkUtils.isNetworkAvailable(getActivity(), true)) return;
        switch (v.getId()) {
            case R.id.info_headerIcon://头像
                showPhotoDialog();
                break;
            case R.id.info_nickName://修改昵称
                // Type 1 opens the editor as a nickname field and type 2 as a signature field;
                // each is pre-filled with the text currently shown.
                showEditDialog(1,nickNameView.getText().toString());
                break;
            case R.id.info_sign://修改签名
                showEditDialog(2,signView.getText().toString());
                break;
            case R.id.info_sex://修改性别
                Intent sexIntent=new Intent(getActivity(), ChangeSexActivity.class);
                // ChangeSexActivity takes and returns a flag that is true for female, the inverse
                // of isMale.
                sexIntent.putExtra("INTENT_FLAG_IS_GIRL",!userInfo.isMale);
                startActivityForResult(sexIntent,REQUEST_SEX);
                break;
            case R.id.info_birthday://调整生日
                // A birthday string longer than four characters counts as already set. A value
                // like 1990-01-01 (10 characters) only shows the toast, while null or a short
                // value opens the picker.
                if (userInfo.birthday != null && userInfo.birthday.length() > 4) {
                    CenterToast.makeCenterToast(getActivity(), "生日设置之后将不能被修改", Toast.LENGTH_LONG).show();
                } else {
                    Intent birthdayIntent = new Intent(getActivity(), ChangeBirthdayActivity.class);
                    birthdayIntent.putExtra(ChangeBirthdayActivity.BIRTHDAY_INFO_EXTRA, userInfo.birthday);
                    startActivityForResult(birthdayIntent, REQUEST_BIRTHDAY);
                }
                break;
            case R.id.info_phoneNumber://绑定新手机号码
                // The phone row does nothing unless a phone number is already bound.
                if (userInfo.phone != null && userInfo.phone.length() > 0) {
                    Intent phoneIntent = new Intent(getActivity(), ChangeBindPhoneActivity.class);
                    phoneIntent.putExtra("phone_number", userInfo.phone);
                    startActivityForResult(phoneIntent, REQUEST_PHONE);
                }
                break;
            case R.id.info_passwo_modification://修改密码
                ModifyLoginPasswordActivity.start(getActivity());
                break;
            case R.id.bt_login_out://退出登录
                // Logout confirmation is a centred dialog 276 by 133 dp. Its message changes when
                // PublishDialog reports a publish in progress.
                final AnimatedDialog dialog = new AnimatedDialog(getActivity(), Gravity.CENTER, 0, DensityUtil.dpToPx(getActivity(), 276f), DensityUtil.dpToPx(getActivity(), 133f));
                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_exit, null);
                if (PublishDialog.isPublishing) {
                    ((TextView) dialogView.findViewById(R.id.dialog_content)).setText(
                            getActivity().getResources().getString(R.string.dialog_content5)
                    );
                } else {
                    ((TextView) dialogView.findViewById(R.id.dialog_content)).setText(
                            getActivity().getResources().getString(R.string.dialog_content1)
                    );
                }
                // Cancel and confirm receive this fragment and the dialog; confirming goes through
                // LogoutClickListener.
                dialogView.findViewById(R.id.dialog_cancle).setOnClickListener(new CancelClickListener(this, dialog));
                dialogView.findViewById(R.id.dialog_comfirmation).setOnClickListener(new LogoutClickListener(this, dialog));
                dialog.showAt(dialogView, 0);
                break;

            case R.id.choose_photo_look://查看大图
                // Viewing the current picture only closes the chooser.
                photoDialog.cancel();
                break;
            case R.id.choose_photo_album://打开相册
                photoDialog.cancel();
                // Asks any app that can supply an image; the chosen content Uri comes back in
                // onActivityResult under REQUEST_ALBUM.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_ALBUM);
                break;
            case R.id.choose_photo_camera://打开相机
                // Runtime permission exists from API 23. Below that the camera opens directly; on
                // 23 or later an ungranted permission defers opening to
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT>=23){
                    if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                        requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERMISSION);
                    }else {
                        openCamera();
                    }
                }else {
                    openCamera();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case REQUEST_CAMERA_PERMISSION:
                // An empty grantResults array, as when the request is interrupted, counts as
                // refusal and shows the toast asking the user to enable the permission by hand.
                if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    openCamera();
                }else {
                    Toast.makeText(getActivity(), "请手动开启权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    private void openCamera(){
        // Closes the chooser first. photoDialog must exist, which holds because this is reached
        // only from its camera button or from the permission reply that follows that button.
        photoDialog.cancel();
        Intent capture= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri photoUri = null;
        try {
            new DateFormat();
            // The file name is the current time to the second plus .png, in the picture directory,
            // which is created on demand.
            String fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
            String dirPath = UserFragment.PICTURE_DIR;
            File dirFile = new File(dirPath);
            if (!dirFile.isDirectory()) dirFile.mkdirs();
            // A slash is inserted only when the directory string lacks one; for example, a
            // directory /a/b gives /a/b/<name>.png.
            photoPath = dirPath + (dirPath.endsWith("/") ? "" : "/") + fileName;
            // If building the path throws, photoUri stays null and the capture still starts
            // without an output file.
            photoUri = Uri.fromFile(new File(photoPath));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With EXTRA_OUTPUT set, the camera app writes the full image to photoPath, which the
        // REQUEST_CAMERA branch of onActivityResult then reads.
        capture.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);

        startActivityForResult(capture,REQUEST_CAMERA);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The sex result is handled before the switch, which has no REQUEST_SEX case. It runs
        // whenever data is present, without checking resultCode.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==REQUEST_SEX){//修改性别
            if (data!=null) {
                // The returned flag is inverted back to isMale and the label is updated locally;
                // nothing is sent to the server here.
                userInfo.isMale = !data.getBooleanExtra("INTENT_FLAG_IS_GIRL", false);
                if (!userInfo.isMale) {
                    sexView.setText("女");
                } else {
                    sexView.setText("男");
                }
            }
        }

        switch (requestCode) {
            case REQUEST_NICK_NAME://修改昵称
                if (data != null) {
                    // A nickname returned this way is applied straight to the view, settings,
                    // cache and event bus, the same steps the 1282 reply performs.
                    userInfo.nick = data.getStringExtra("intent_arg_name");
                    nickNameView.setText(userInfo.nick);
                    UserInfo settings = ContextHolder.getInstance().getSettings();
                    settings.nick = userInfo.nick;
                    UserCache.getInstance().deleteAll();
                    UserCache.getInstance().insert(settings);
                    handleEvent(settings);
                    EventData eventData = new EventData("user_eventsource", 257, userInfo.nick);
                    EventBus.getInstance().dispatchEvent(eventData);
                }
                break;
            case REQUEST_PHONE://换绑手机号
                if (data != null) {
                    userInfo.phone = data.getStringExtra("phone_number");
                    phoneView.setText(userInfo.phone);
                }
                break;
            case REQUEST_BIRTHDAY://修改生日
                if (data != null) {
                    // The picked birthday is shown at once and sent with updateBirthday; the view
                    // does not wait for a reply.
                    userInfo.birthday =data.getStringExtra(ChangeBirthdayActivity.BIRTHDAY_INFO_EXTRA);
                    UserInfoApi.getInstance().updateBirthday(this, userInfo.birthday);
                    birthdayView.setText(userInfo.birthday);
                }
                break;
            case REQUEST_ALBUM:
            case REQUEST_CAMERA:
                // The album branch needs a successful result that carries data. The camera branch
                // needs only RESULT_OK, because its image is at photoPath, not in data.
                if(requestCode==REQUEST_ALBUM&&data!=null&&resultCode==Activity.RESULT_OK) {
                    Uri mImageCaptureUri =  data.getData();//图片未压缩
                    Bitmap bitmap = decodeThumbnail(mImageCaptureUri);
                    // A failed decode skips saving and yields an empty path, which names no
                    // existing file, so the failure toast is shown.
                    String path = bitmap != null ? saveBitmapToFile(bitmap) : "";
                    if (path!=null){
                        if (new File(path).exists()){
                            UserInfoApi.getInstance().uploadHead(this, path);
                        }  else {
                            CenterToast.makeCenterToast(getActivity(), "获取图片失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The thumbnail is recycled after it has been written to disk, since only the
                    // file path is uploaded.
                    if (bitmap != null) bitmap.recycle();
                }else if (requestCode==REQUEST_CAMERA&&resultCode==Activity.RESULT_OK){
                    String photo = photoPath;
                    // The camera image lives on external storage, so nothing is done unless that
                    // storage is mounted.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // compressImage writes a smaller copy and returns its path. That copy is
                        // previewed locally and uploaded, and the upload reply arrives as 1283.
                        photo = compressImage(photo);
                        ImageLoader.getInstance().display(photo, headerIcon);
                        UserInfoApi.getInstance().uploadHead(this, photo);
                    } else {
                        Logger.warn("SD card is not avaiable/writeable right now.");
                    }
                }
                break;
            default:
                break;
        }
    }
    //压缩图片
    private static String compressImage(String imagePath) {
        // Scales the photo toward avatar size in two passes. A bounds-only decode reads the
        // dimensions; then a sampled decode, a resize to the computed target and a save through
        // saveBitmapToFile produce the new file, whose path is returned.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // Obtain the image's width and height without loading it in memory
        BitmapFactory.decodeFile(imagePath, options);

        // Each ratio is how many times an image side exceeds 79 dp in pixels. For example, if that
        // is 158 px, a 3000 by 4000 image gives widthRatio 18 and heightRatio 25.
        int heightRatio = options.outHeight / DensityUtil.dpToPx(79f);
        int widthRatio = options.outWidth / DensityUtil.dpToPx(79f);
        int be = (int) (heightRatio / 1.5);
        // The smaller of the two ratios is divided by 1.5, so the sampled image stays somewhat
        // larger than the target. In the example, be = (int)(18 / 1.5) = 12.
        if (heightRatio > widthRatio) {
            be = (int) (widthRatio / 1.5);
        }
        // Images already near or below the target give 0, which is raised to 1 so the divisions
        // below and the decode keep full size.
        if (be <= 0) {
            be = 1;
        }
        // The target keeps the aspect ratio: 3000 / 12 = 250 by 4000 / 12 = 333 in the example.
        int targetWidth = options.outWidth / be;
        int targetHeight = options.outHeight / be;
        options.inJustDecodeBounds = false;
        // BitmapFactory may round the sample size down to a power of two, so the decoded bitmap
        // can be larger than the target. extractThumbnail below scales it to the exact size and
        // recycles the decoded input.
        options.inSampleSize = be;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        bitmap = ThumbnailUtils.extractThumbnail(bitmap, targetWidth, targetHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        String path = saveBitmapToFile(bitmap);
        bitmap.recycle();
        return path;
    }

    /**
     * Writes the bitmap as a PNG, named by the current second, into the picture directory. It
     * returns the path, or an empty string when the file cannot be opened.
     */
    private static String  saveBitmapToFile(Bitmap data) {
        new DateFormat();
        String fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
        String dirPath = UserFragment.PICTURE_DIR;
        File dirFile = new File(dirPath);
        if (!dirFile.isDirectory()) dirFile.mkdirs();

        // The file name is appended directly to the directory string, so the directory constant is
        // expected to end with a separator.
        String path = dirPath + fileName;
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            data.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            path="";
        } finally {
            try {
                // The stream is flushed and closed in finally whenever it was opened.
                if (fOut!=null) {
                    fOut.flush();
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * Saves the bitmap as a PNG under the image directory and records its full path under
     * head_icon in the head_icon_path_file preferences. The path is recorded only if the file
     * could be opened.
     */
    private void saveHeadIcon(Bitmap bitmap) {
        new DateFormat();
        String imgName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))+ ".png";
        String path = UserFragment.IMAGE_DIR;
        File imageFile = new File(path);
        if (!imageFile.isDirectory()) imageFile.mkdirs();

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path + imgName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            SharedPreferences.Editor editor = getActivity().getSharedPreferences("head_icon_path_file", Context.MODE_PRIVATE).edit();
            editor.putString("head_icon", path + imgName);
            // commit writes synchronously, so the path is stored before the method returns.
            editor.commit();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes an image from a content Uri into a 150 px square thumbnail. The stream is opened
     * twice because the size-only pass consumes the first one.
     */
    private Bitmap decodeThumbnail(Uri uri) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        ContentResolver cr = getActivity().getContentResolver();
        InputStream in = null;
        try {
            in = cr.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }

        opts.inJustDecodeBounds = false;
        // The sample size is the smaller of width and height divided by 150. For example, 1200 by
        // 900 gives 8 and 6, so 6 is used, leaving about 200 by 150 before any rounding by the
        // decoder.
        int w = opts.outWidth;
        int h = opts.outHeight;
        int dimension = 150;
        int size = w / dimension;
        size = h / dimension < size ? h / dimension : size;//取宽高两个方向中较小的采样率
        // Images under 150 px on a side give 0, which falls back to 1.
        opts.inSampleSize = size > 0 ? size : 1;

        in = null;
        try {
            in = cr.openInputStream(uri);
            // A second stream is opened because the first was consumed by the bounds pass.
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }
        //目前只支持1:1比例图--从中间切割
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, dimension, dimension, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        // The result is exactly 150 by 150 and centred; OPTIONS_RECYCLE_INPUT recycles the sampled
        // input.
        return bitmap;
    }

    /**
     * Routes UserInfoApi replies by request id. Each branch assumes response.data holds the type
     * it casts to.
     */
    @Override
    public final void onResponse(Response response)
    {
        super.onResponse(response);

        switch (response.requestId) {
            case 1281://获取用户信息
                // Profile reply: everything the screen shows is rebuilt here. Only here do the
                // rows get their click listeners, so edit handlers that read userInfo or the value
                // views run only after this reply.
                userInfo = (UserProfile) response.data;
                int headSize = getResources().getDimensionPixelSize(R.dimen.user_detail_user_header);

                headerIcon.setLayoutParams(new FrameLayout.LayoutParams(headSize, headSize));
                headerIcon.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.user_detail_user_header_border_width));
                headerIcon.setBorderColor(getResources().getColor(R.color.color_white_and_little_red));
                headerIconItem.setRightView(headerIcon);
                headerIconItem.setOnClickListener(this);

                UserInfo settings = ContextHolder.getInstance().getSettings();

                // Avatar and nickname are synced into settings and broadcast only when they differ
                // from what settings already hold.
                if (userInfo.avatar != null && !userInfo.avatar.equals(settings.avatar)) {
                    settings.avatar = userInfo.avatar;
                    EventData eventData = new EventData("user_eventsource", 258,  userInfo.avatar);
                    EventBus.getInstance().dispatchEvent(eventData);
                }

                if (userInfo.nick != null && userInfo.nick.length() > 0 && !userInfo.nick.equals(settings.nick)) {
                    settings.nick = userInfo.nick;
                    EventData eventData = new EventData("user_eventsource", 257,  userInfo.nick);
                    EventBus.getInstance().dispatchEvent(eventData);
                }

                // Replacing the single cache record after syncing keeps the cache equal to the
                // in-memory settings.
                UserCache.getInstance().deleteAll();
                UserCache.getInstance().insert(settings);

                handleEvent(settings);

                if (userInfo.avatar != null) {
                    ImageLoader.getInstance().display(userInfo.avatar, headerIcon, R.drawable.ic_default_head_icon);
                }

                // Each reply builds new TextViews and replaces the rows' right views, so the value
                // fields always point at the views on screen.
                nickNameView = new TextView(getActivity());
                nickNameView.setGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
                nickNameView.setText(userInfo.nick);
                nickNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                nickNameView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
                nickNameItem.setRightView(nickNameView);
                nickNameItem.setOnClickListener(this);

                signView = new TextView(getActivity());
                signView.setGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
                signView.setText(userInfo.signature);
                signView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                signView.setMaxWidth(DensityUtil.screenWidth/2);
                signView.setSingleLine();
                signView.setEllipsize(TextUtils.TruncateAt.END);
                signView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
                signItem.setRightView(signView);
                signItem.setOnClickListener(this);


                sexView = new TextView(getActivity());
                sexView.setGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
                if (!userInfo.isMale) {
                    sexView.setText("女");
                } else {
                    sexView.setText("男");
                }
                sexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                sexView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
                sexItem.setRightView(sexView);
                sexItem.setOnClickListener(this);

                areaView = new TextView(getActivity());
                areaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                areaView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
                areaView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                areaView.setText(userInfo.city);
                areaItem.setRightView(areaView);
                areaItem.setOnClickListener(this);

                birthdayView = new TextView(getActivity());
                birthdayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                birthdayView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
                birthdayView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                birthdayView.setText(userInfo.birthday);
                birthdayItem.setRightView(birthdayView);
                birthdayItem.setOnClickListener(this);

                phoneView = new TextView(getActivity());
                phoneView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                phoneView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_user_info));
                phoneView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                phoneView.setText(userInfo.phone);
                phoneItem.setRightView(phoneView);
                phoneItem.setOnClickListener(this);

                TextView passwordRightView = new TextView(getActivity());
                passwordRightView.setText(getActivity().getResources().getString(R.string.user_password_right_text));
                passwordRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                passwordRightView.setTextColor(getResources().getColor(R.color.color_app_main));
                passwordRightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                passwordItem.setRightView(passwordRightView);
                passwordItem.setOnClickListener(this);
                break;
            case 1282://修改昵称结果
                CommentSignRule commentSignRule = (CommentSignRule) response.data;
                // Nickname reply: pendingNickName becomes the committed name only when the rule
                // code is 0; otherwise the screen keeps the old name.
                if (commentSignRule!=null && commentSignRule.code == 0) {
                    userInfo.nick = pendingNickName;
                    nickNameView.setText(userInfo.nick);
                    UserInfo settings1 = ContextHolder.getInstance().getSettings();
                    settings1.nick = userInfo.nick;
                    UserCache.getInstance().deleteAll();
                    UserCache.getInstance().insert(settings1);
                    handleEvent(settings1);
                    EventData eventData = new EventData("user_eventsource", 257, userInfo.nick);
                    EventBus.getInstance().dispatchEvent(eventData);
                }
                break;
            case 1283://上传头像结果
                // Upload reply: the returned URL is previewed and then sent with updateAvatar,
                // whose reply comes back as 1284. On failure the server message is shown.
                if (response.code==0) {
                    UrlBean urlBean = (UrlBean) response.data;
                    pendingHeadUrl = urlBean.url;
                    ImageLoader.getInstance().display(pendingHeadUrl, headerIcon);
                    UserInfoApi.getInstance().updateAvatar(this, urlBean.url);
                } else {
                    CenterToast.makeCenterToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1284://更新头像结果
                if (response.code == 0) {
                    UserInfo settings2 = ContextHolder.getInstance().getSettings();
                    // Avatar update reply: settings receive the URL kept from the 1283 reply, so
                    // these two replies depend on arriving in that order.
                    settings2.avatar = pendingHeadUrl;
                    UserCache.getInstance().deleteAll();
                    UserCache.getInstance().insert(settings2);
                    handleEvent(settings2);
                    EventData eventData = new EventData("user_eventsource", 258, pendingHeadUrl);
                    EventBus.getInstance().dispatchEvent(eventData);
                }
                break;
            case 1319://修改签名结果
                CommentSignRule rule = (CommentSignRule) response.data;
                if (rule!=null&& rule.code == 0) {
                    // Signature reply: on code 0 the new signature becomes this activity's result
                    // under the key sign, so the screen that opened it receives the change. It is
                    // also committed locally and broadcast as event 262.
                    Intent intent=new Intent();
                    intent.putExtra("sign",pendingSign);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    userInfo.signature=pendingSign;
                    signView.setText(pendingSign);

                    UserInfo settings3 = ContextHolder.getInstance().getSettings();
                    settings3.signature = userInfo.signature;
                    UserCache.getInstance().deleteAll();
                    UserCache.getInstance().insert(settings3);
                    handleEvent(settings3);

                    EventData eventData = new EventData("user_eventsource", 262, userInfo.signature);
                    EventBus.getInstance().dispatchEvent(eventData);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 编辑昵称(type 1)或签名(type 2)
     */
    private void showEditDialog(int type,String content){
        // The editor is a top-anchored dialog 276 dp wide, shown 145 dp from the top, that closes
        // only through its buttons.
        final AnimatedDialog dialog = new AnimatedDialog(getActivity(), Gravity.TOP,R.style.UserInforEditAnimator, DensityUtil.dpToPx(getActivity(), 276f),ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        View container = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_user_info_edit, null);
        // Nickname mode squeezes the input to a single 27 dp line and hides the counter. Signature
        // mode shows the counter for the initial text.
        if (type == 1) {
            ((TextView) container.findViewById(R.id.user_info_edit_title)).setText("修改昵称");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((EditText) container.findViewById(R.id.user_info_edit_input)).getLayoutParams();
            params.height = DensityUtil.dpToPx(getActivity(), 27f);
            ((EditText) container.findViewById(R.id.user_info_edit_input)).setLayoutParams(params);
            ((EditText) container.findViewById(R.id.user_info_edit_input)).setGravity(Gravity.CENTER_VERTICAL);
            ((TextView) container.findViewById(R.id.user_info_edit_num)).setVisibility(View.GONE);
        } else {
            ((TextView) container.findViewById(R.id.user_info_edit_title)).setText("请输入签名");
            setSignCountText((TextView) container.findViewById(R.id.user_info_edit_num),content.length());
        }
        ((EditText) container.findViewById(R.id.user_info_edit_input)).setText(content);
        ((EditText) container.findViewById(R.id.user_info_edit_input)).requestFocus();

        container.findViewById(R.id.user_info_edit_input);
        ((EditText) container.findViewById(R.id.user_info_edit_input)).addTextChangedListener(new NicknameTextWatcher(this,container));


        ((TextView) container.findViewById(R.id.user_info_edit_cancle)).setOnClickListener(new DismissClickListener2(this, dialog));
        ((TextView) container.findViewById(R.id.user_info_edit_confirmation)).setOnClickListener(new ProfileEditClickListener(this, type,container,dialog));

        dialog.showAt(container, DensityUtil.dpToPx(getActivity(), 145f));
    }
    /**
     * 设置签名文本
     */
    static void setSignCountText(TextView signNumText,int contentLength){
        // Builds the remaining or excess count against a 30-character limit and colours only the
        // number: green while within the limit, red beyond it.
        String numStr = "";
        int num;
        /** 初始化字体颜色 */
        int numColor;
        /** 未超出最大字数 */
        if (contentLength <= 30) {
            // For example, 25 characters gives 还可以输入5字, 30 gives 0 remaining, and 42 gives 已超出12字.
            num = 30 - contentLength;
            numStr = "还可以输入" + num + "字";
            numColor = Color.GREEN;
        } else {
            num = contentLength - 30;
            numStr = "已超出" + num + "字";
            numColor = Color.RED;
        }
        SpannableString ss = new SpannableString(numStr);
        ForegroundColorSpan colorSpan;
        // The number starts where its digits first appear, which is right after the prefix because
        // neither prefix contains digits. That is index 5 for 还可以输入5字 and index 3 for 已超出12字.
        int numStart = numStr.indexOf(String.valueOf(num));
        // The end index is exclusive and the last character is 字, so the span covers exactly the
        // digits: 5 to 6 and 3 to 5 in the examples.
        int numEnd = numStr.length() - 1;
        colorSpan = new ForegroundColorSpan(numColor);
        ss.setSpan(colorSpan, numStart, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signNumText.setText(ss);
    }

    @Override
    public void onDestroy()
    {
        // Resets the shared UserInfoApi once the base class has handled onDestroy.
        super.onDestroy();
        UserInfoApi.getInstance().reset();
    }
}
