/*
 * Shows the signed-in user's profile page and lets the user replace their avatar. onCreateView
 * links the menu rows to other screens and starts three independent requests. getdate3 fills in
 * the name, company and department text, getdate loads the avatar image, and check_new_version
 * shows or hides the update tip. getdate3 and getdate each set their own flag once, on success or
 * on error, and notify MainActivity, so GetFinish turns true only after both have answered.
 * Changing the avatar goes from the dialog to the gallery or camera, then to cropping, display,
 * saving to a file and a multipart upload, with the static tempUri carrying the image URI between
 * those activity results.
 */
package com.norlatro.android.xianghai.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_GongZi.A_GT_FK_Activity;
import com.norlatro.android.xianghai.A_GongZi.A_Gt_Comany_Card_Activity;
import com.norlatro.android.xianghai.A_Person.A_Person_Anquan_Activity;
import com.norlatro.android.xianghai.A_Person.A_Person_Geren_Activity;
import com.norlatro.android.xianghai.A_Person.A_Person_Mingpian_Activity;
import com.norlatro.android.xianghai.A_Person.A_Person_shezhi_Activity;
import com.norlatro.android.xianghai.A_Person.ImageUtils;
import com.norlatro.android.xianghai.Activity.MainActivity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.View.IFragmentInitFinish;
import com.norlatro.android.xianghai.entity.person_p;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class A_GeRenZhongxin_Fragment extends Fragment implements IFragmentInitFinish {

    private ImageView iv_personal_icon;
    private TextView name;
    private TextView company;
    private TextView mingpian;
    /**
     * Set by the first response to getdate3, success or error, and never reset, so it reports to
     * MainActivity at most once per fragment instance.
     */
    private boolean IsFragmentLoaded1 = false;
    /**
     * Plays the same role as IsFragmentLoaded1, but for the avatar request in getdate.
     */
    private boolean IsFragmentLoaded3 = false;
    /**
     * Made visible only when check_new_version finds a newer server version; its visibility is
     * also handed to the settings screen.
     */
    private TextView meTip;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.a_person_center, container, false);
        iv_personal_icon = (ImageView) view.findViewById(R.id.shang);
        iv_personal_icon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showChoosePicDialog();
            }
        });

        name = (TextView) view.findViewById(R.id.nmae);
        company = (TextView) view.findViewById(R.id.company);
        mingpian = (TextView) view.findViewById(R.id.mingpian);
        this.meTip = (TextView)view.findViewById(R.id.tip);
        mingpian.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {


            }
        });
        ImageView erweima=(ImageView)view.findViewById(R.id.erweima);
        erweima.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent=new Intent(getActivity(), A_Person_Mingpian_Activity.class);
                startActivity(intent);

            }
        });
        RelativeLayout tuiew=(RelativeLayout) view.findViewById(R.id.tuiew);
        // Whether the company card screen opens at all is decided by the server's answer inside
        // getdate4.
        tuiew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getdate4();
            }
        });
        RelativeLayout geren=(RelativeLayout) view.findViewById(R.id.geren);
        geren.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), A_Person_Geren_Activity.class);
                startActivity(intent);
            }
        });
        RelativeLayout fakui=(RelativeLayout) view.findViewById(R.id.fakui);
        fakui.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), A_GT_FK_Activity.class);
                startActivity(intent);
            }
        });
        RelativeLayout anquan=(RelativeLayout) view.findViewById(R.id.anquan);
        anquan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), A_Person_Anquan_Activity.class);
                startActivity(intent);
            }
        });
        RelativeLayout shezhi=(RelativeLayout) view.findViewById(R.id.shezhi);
        shezhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), A_Person_shezhi_Activity.class);
                // Tells the settings screen, under found_new_version, whether this page is showing
                // the update tip right now.
                intent.putExtra("found_new_version", meTip.getVisibility() == View.VISIBLE);
                // Because the activity starts it, the result goes to the activity's
                // onActivityResult with request code 0, not to this fragment's onActivityResult.
                getActivity().startActivityForResult(intent, 0);
            }
        });
        // The three requests run at the same time and their callbacks can arrive in any order;
        // each one touches only its own views and flag.
        getdate3();
        getdate();
        check_new_version();
        return view;

    }



    /**
     * Posts to AppFunctionDisplay and opens the company card screen only when Data.CompanyMessage
     * is the string "true". A reply of {"Data":{"CompanyMessage":"false"}} does nothing, and a
     * body without those keys throws a JSONException that is only printed.
     */
    public void getdate4() {
        String url = ((application) getActivity().getApplicationContext()).getUrl_wo() + "/api/SYS_AppManager/AppFunctionDisplay";

        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getActivity().getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A callback can arrive after the fragment has been detached; getActivity is then
                // null, so the result is dropped rather than starting an activity.
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    JSONObject js = new JSONObject(result);
                    if (js.getJSONObject("Data").getString("CompanyMessage").equals("true")){
                        Intent intent=new Intent(getActivity(),A_Gt_Comany_Card_Activity.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("qqqqqqqqqq", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("6666666666666666", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });

    }
    /**
     * Fetches the user's detail record and fills in the company, the department and post, and the
     * name; the first answer, success or failure, marks this half of the page as loaded.
     */
    public void getdate3() {
        String url = ((application) getActivity().getApplicationContext()).getUrl_wo() + "/api/HR_PersonMessage/GetUserDetailMessage";

        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getActivity().getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                person_p person = gson.fromJson(result, person_p.class);


                Log.i("qqqqqqqqqqqqqqqqqqqqqqq", "eee" + result);
                company.setText(person.getData().getOrganizationName());
                // The department and the post are separated by four ideographic spaces (U+3000).
                // An empty or null post becomes "", so department "Sales" with no post shows
                // "Sales" followed by the four spaces.
                mingpian.setText(person.getData().getDepartmentName() + "\u3000\u3000\u3000\u3000" + (TextUtil.isEmpty(person.getData().getPostName()) ? "" : person.getData().getPostName()));
                name.setText(person.getData().getPersonName());
                // The flag check means MainActivity hears about this request only once, even if
                // getdate3 runs again.
                if(!IsFragmentLoaded1){
                    IsFragmentLoaded1 = true;
                    ((MainActivity)getActivity()).OnFragmentFinished();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() == null) {
                    return;
                }
                Log.i("2222222", "错误" + ex.getMessage());

                // A failed request also counts as finished; without this, GetFinish could never
                // turn true after an error.
                if(!IsFragmentLoaded1){
                    IsFragmentLoaded1 = true;
                    ((MainActivity)getActivity()).OnFragmentFinished();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });

    }

    /**
     * Sends a GET to GetUserHead. Its body is only logged; on success the image itself is loaded
     * from GetOtherUserHead using the stored user code.
     */
    public void getdate() {
        String url = ((application) getActivity().getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetUserHead";

        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getActivity().getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);

        x.http().get(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) {
                    return;
                }

                String src = ((application)getActivity().getApplicationContext()).getUrl_wo()+"/api/SYS_Account/GetOtherUserHead?personCode=" + ((application)getActivity().getApplicationContext()).getUserCode();
                // Memory and disk caching are both skipped, so the image is fetched again every
                // time and an avatar just uploaded to the same URL is not served from cache.
                Glide.with(A_GeRenZhongxin_Fragment.this).load(src).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_personal_icon);

                Log.i("qqqqqqqqqqqqqqqCode004", "eee" + result);
                if(!IsFragmentLoaded3){
                    IsFragmentLoaded3 = true;
                    ((MainActivity)getActivity()).OnFragmentFinished();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() == null) {
                    return;
                }
                Log.i("2222222", "错误" + ex.getMessage());

                if(!IsFragmentLoaded3){
                    IsFragmentLoaded3 = true;
                    ((MainActivity)getActivity()).OnFragmentFinished();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });

    }

    /**
     * path is a local file path. It is sent as the multipart field "uploadfile" with UTF-8
     * encoding.
     */
    public void getdate2(String path) {

        // The server's reply is only logged; the icon already shows the cropped bitmap that
        // setImageToView put there.
        String url = ((application) getActivity().getApplicationContext()).getUrl_wo() + "/api/HR_PersonMessage/UpdateHeadPortrait";

        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application)getActivity().getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);

        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("uploadfile", new File(path)));
        MultipartBody body = new MultipartBody(list, "UTF-8");
        param.setRequestBody(body);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("qqqqqqqqqqqqqqqqqqqqqqq", "eee" + result);


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("2222222", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });
    }

    /**
     * These two values also equal the dialog item positions: 0 is the gallery entry and 1 is the
     * camera entry, so the dialog's onClick can switch on which directly.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    /**
     * Request code for the crop screen, whose result carries the cropped bitmap.
     */
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static, so all instances share it. It holds the camera output URI between takePicture and
     * onActivityResult, and startPhotoZoom then overwrites it with whatever URI it crops.
     */
    protected static Uri tempUri;
    private static final String TAG = "MainActivity";

    /**
     * 显示修改头像的对话框
     */
    @SuppressWarnings("deprecation")
    public void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is the index of the tapped item in items; the Cancel button has a null
                // listener, so tapping it only dismisses the dialog.
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        //用startActivityForResult方法，待会儿重写onActivityResult()方法，拿到图片做裁剪操作
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE: // 拍照
                        takePicture();
                        break;

                }
            }
        });
        builder.create().show();

    }

    /**
     * 拍照获取图片
     */
    private void takePicture() {
        //权限
        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int checkresult = ContextCompat.checkSelfPermission(getContext(), mPermissionList[0]);

            if (checkresult!= PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TAKE_PICTURE);
            }

        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes to image.jpg in the external storage root and replaces it each time. The
        // authority string must equal the FileProvider authority declared for the app, or
        // getUriForFile throws IllegalArgumentException.
        tempUri = FileProvider.getUriForFile(getContext(), "com.norlatro.android.xianghai.fileprovider", new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        // With EXTRA_OUTPUT set, the camera writes to tempUri and may return no data URI, which is
        // why the TAKE_PICTURE case crops tempUri instead of reading data.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    // A gallery pick comes back as a content URI inside data.
                    startPhotoZoom(data.getData());
                    break;

                case TAKE_PICTURE:
                    startPhotoZoom(tempUri);
                    break;

                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;
        // Asks for a 1:1 crop at 150 by 150 with return-data true, so the cropped bitmap comes
        // back inside the result extras under "data" rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param data
     */
    protected void setImageToView(Intent data)  {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The key "data" matches the return-data extra requested in startPhotoZoom.
            Bitmap photo = extras.getParcelable("data");
            Log.d(TAG, "setImageToView:" + photo);
            // The icon updates right away, before the upload starts.
            iv_personal_icon.setImageBitmap(photo);
            uploadPic(photo);
        }
    }

    private void uploadPic(Bitmap bitmap) {
        // 上传至服务器
        // 注意这里得到的图片已经是裁剪过的，所以需要保存在本地再上传
        String imagePath = ImageUtils.savePhoto(bitmap, Environment
                .getExternalStorageDirectory().getAbsolutePath(), String
                .valueOf(System.currentTimeMillis()));
        Log.e("imagePath", imagePath+"");
        // The bitmap was saved just above to the external storage root, named with the current
        // time in milliseconds so each crop writes a new file; a null path means nothing was
        // saved, so no upload is made.
        if(imagePath != null){
            // 拿着imagePath上传了
            getdate2(imagePath);
            Log.d(TAG, "imagePath:" + imagePath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==TAKE_PICTURE &&grantResults[0]== PackageManager.PERMISSION_GRANTED){
        }
    }
    /**
     * Treats the whole response body as the latest version string and shows the tip when
     * compareVersion ranks it above the installed version name. Exceptions while comparing are
     * swallowed, and network errors leave the tip as it was.
     */
    private void check_new_version(){
        RequestParams param = new RequestParams(((application) getActivity().getApplicationContext()).getVersion_url());
        param.setConnectTimeout(5000);

        x.http().get(param, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String new_version) {
                try {
                    String old_version = A_Person_shezhi_Activity.getVersionName(getContext());
                    if(A_Person_shezhi_Activity.compareVersion(new_version, old_version) > 0){
                        meTip.setVisibility(View.VISIBLE);
                    }else{
                        meTip.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * True only once both getdate3 and getdate have answered; getdate4 and check_new_version have
     * no part in it.
     */
    @Override
    public boolean GetFinish()
    {
        return this.IsFragmentLoaded1 && this.IsFragmentLoaded3;
    }
}
