package com.valtevio.camera;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ab.http.AbRequestParams;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.valtevio.camera.bean.SIMCardInfo;
import com.valtevio.camera.utils.AESKey;
import com.valtevio.camera.utils.DeviceInfoUtils;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.PermissionUtils;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.StatusBarUtil;
import com.valtevio.camera.utils.Util;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class SplashActivity extends Activity{
    private Button buttonYes;
    private ProgressDialog mProgressDialog;
    CheckBox isagreeCheckBox;
    String iMei="";//手机IMEI编号
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去标题部分
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int i=SharedPreferencesUtil.getInt("right", 0);
        if(i==0){
            mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
            initLocation();
            mLocationClient.registerLocationListener( myListener );    //注册监听函数
            mLocationClient.start();
            StatusBarUtil.setColorNoTranslucent(SplashActivity.this, Color.argb(150,220, 220, 220));
            setContentView(R.layout.splashactivity);
        }else if(i==1){
            startActivity(new Intent(SplashActivity.this,MainActivity.class));
            finish();
            return;
        }
        sendPermeission();
        buttonYes= (Button) findViewById(R.id.button_yes);
        isagreeCheckBox=(CheckBox)findViewById(R.id.isagree);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("点击同意了"+isagreeCheckBox.isChecked());
                if(isagreeCheckBox.isChecked()==false){
                    Toast.makeText(SplashActivity.this, "请先勾选服务条款信息", Toast.LENGTH_SHORT).show();
                }else{
                    SharedPreferencesUtil.putInt("right", 1);
                    SIMCardInfo info=new SIMCardInfo(SplashActivity.this);

                    info.getNativePhoneNumber();

                    if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        //已授权，获取手机IMEI编号
                        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        iMei= tm.getDeviceId();
                    }
                    if (iMei == null) {// 如果上面一种方式获取不到，就再次获取一下，并把获取到的android_id用来模拟iMei返回，但这个方式可不是标识唯一移动设备的玩意哟
                        iMei = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }
                    if (iMei == null || "".equals(iMei)) {// 如果还是为空，那就返回默认值123456
                        iMei = "123456";
                    }

                    String paddedImei=iMei.length()==14 ? iMei+"0": iMei;
                    List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
                    AESKey aeskey=AESKey.getInstance();
                    AbRequestParams params = new AbRequestParams();
                    list.add(new BasicNameValuePair("equipment", aeskey.encryptApp("安卓")));
                    list.add(new BasicNameValuePair("imei", aeskey.encryptApp(getImei())));
                    list.add(new BasicNameValuePair("androidVersion",aeskey.encryptApp(android.os.Build.VERSION.SDK_INT+"")));
                    list.add(new BasicNameValuePair("cameraVersion",aeskey.encryptApp(packageCode(SplashActivity.this)+"")));
                    if(!String.valueOf(Util.bdLocation.lo).contains("E")&&
                            !String.valueOf(Util.bdLocation.la).contains("E")&&
                            !String.valueOf(Util.bdLocation.bdLocation.getLongitude()).contains("E")&&
                            !String.valueOf(Util.bdLocation.bdLocation.getLatitude()).contains("E")){
                        list.add(new BasicNameValuePair("longitudeD",aeskey.encryptApp(Util.bdLocation.lo+"")));
                        list.add(new BasicNameValuePair("latitudeD",aeskey.encryptApp(Util.bdLocation.la+"")));
                    }else{
                        Toast.makeText(SplashActivity.this, "未获取到经纬度，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(!String.valueOf(Util.bdLocation.lo).contains("E")&&
                            !String.valueOf(Util.bdLocation.la).contains("E")&&
                            !String.valueOf(Util.bdLocation.bdLocation.getLongitude()).contains("E")&&
                            !String.valueOf(Util.bdLocation.bdLocation.getLatitude()).contains("E")){
                        list.add(new BasicNameValuePair("longitudeD",aeskey.encryptApp(Util.bdLocation.bdLocation.getLongitude()+"")));
                        list.add(new BasicNameValuePair("latitudeD",aeskey.encryptApp(Util.bdLocation.bdLocation.getLatitude()+"")));
                    }else{
                        Toast.makeText(SplashActivity.this, "未获取到经纬度，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    list.add(new BasicNameValuePair("mobilePhone", aeskey.encryptApp(getNumber())));//获取不到手机号码时为默认值123456
                    list.add(new BasicNameValuePair("version", aeskey.encryptApp(DeviceInfoUtils.getDeviceAndroidVersion())));
                    list.add(new BasicNameValuePair("phonemodel", aeskey.encryptApp(DeviceInfoUtils.getDeviceModel())));

                    params.put("field0", "");
                    Logger.info("list="+list);
                    Logger.info("list="+Util.bdLocation.bdLocation.getLongitude()+","+Util.bdLocation.bdLocation.getLatitude());
                    // The task opens MainActivity when the reply is in, whatever it says.
                    new AuthorizationTask().execute(list);
                }

            }
        });
        findViewById(R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CheckBox isagree=(CheckBox) findViewById(R.id.isagree);
        isagree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    final String getNumber(){
        String Number="";
        if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            Number = tm.getLine1Number();
        }
        if(TextUtils.isEmpty(Number)||"".equals(Number)){
            return "123456";
        }else{
            return Number;
        }
    }

    public int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    final String getImei() {
        String deviceId = "";
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        }
        if (deviceId == null) {// 如果上面一种方式获取不到，就再次获取一下，并把获取到的android_id用来模拟iMei返回，但这个方式可不是标识唯一移动设备的玩意哟
            deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        if (deviceId == null || "".equals(deviceId)) {// 如果还是为空，那就返回默认值123456
            deviceId = "123456";
        }
        return deviceId;
    }

    //展示dialog
    public void showProgressDialog(Context context, String message, boolean showKeyguard) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }
        mProgressDialog.setCancelable(false); //设置不可取消
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(message);
        if(!this.isFinishing()){
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    //取消dialog
    public void cancelProgressDialog() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    final String DWHttpPost(List<BasicNameValuePair> param, String httpUrl) {
        if (param != null) {
            for (BasicNameValuePair bnp : param) {
                Logger.info(bnp.getName() + "----:" + bnp.getValue());
            }
        }
        String rezte = null;
        DefaultHttpClient defaultHttpClient = null;
        try {
            HttpPost httpRequest = new HttpPost(httpUrl);
            if (param != null) {
                HttpEntity httpEntity = new UrlEncodedFormEntity(param, HTTP.UTF_8);
                httpRequest.setEntity(httpEntity);
            }
            defaultHttpClient = new DefaultHttpClient();
            defaultHttpClient.getParams().setParameter(
                    org.apache.http.params.CoreConnectionPNames.CONNECTION_TIMEOUT,
                    30000);//设置请求超时30秒
            defaultHttpClient.getParams().setParameter(
                    org.apache.http.params.CoreConnectionPNames.SO_TIMEOUT,
                    30000);//设置等待数据超时30秒
            HttpResponse httpResponse = defaultHttpClient.execute(httpRequest);
            rezte = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");//将返回结果转换为string类型
            int statusCode = httpResponse.getStatusLine().getStatusCode();//返回状态码
        } catch (org.apache.http.conn.ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (org.apache.http.conn.HttpHostConnectException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (defaultHttpClient != null) defaultHttpClient.getConnectionManager().shutdown();
        }
        if (rezte != null && !"".equals(rezte)) {
        }

        return rezte;
    }

    //解析授权回执字符串
    public int parsePowTaskResult(String rezte) {
        int ret = -1;
        if (rezte != null && !TextUtils.isEmpty(rezte) && rezte.contains("true")) {//当含有true字符
            ret = 0;
        } else {

        }
        return ret;
    }

    //获取版本号
    public int getVersionName() throws PackageManager.NameNotFoundException {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        int versionName =0;
        packInfo = packageManager.getPackageInfo(getPackageName(),0);
        versionName = packInfo.versionCode;
        return versionName;
    }
    private void sendPermeission() {
        String[] premessions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.INTERNET,
                Manifest.permission.CHANGE_CONFIGURATION,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.WAKE_LOCK,
        };

        if (!PermissionUtils.checkPermissionFirst(this, 10000, premessions)) {
            AlertDialog.build(this).setCancelable(false).setTitle("友好提醒").setMessage("您拒绝的权限可能会导致应用无法正常使用，您确定要拒绝么？")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            finish();
                        }
                    });
        }
    }

    /**
     * 异步加载授权
     **/
    private class AuthorizationTask extends AsyncTask<List<BasicNameValuePair>, Void, Integer> {
        @Override
        protected void onPreExecute() {
            showProgressDialog(SplashActivity.this, "", true);
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(List<BasicNameValuePair>... params) {
            ArrayList<BasicNameValuePair> param = (ArrayList<BasicNameValuePair>) params[0];  //获取参数
            String httpUrl = "http://www.camera-service.example/WMCameraController/authorizeForAndroid";  //认证地址
            String rezte = DWHttpPost(param, httpUrl);
            Logger.info("rezte="+rezte);
            int result = parsePowTaskResult(rezte);//解析服务器返回true/false字符、
            if (result != -1 && rezte != null) {//如果授权回执正确，保存授权标记
                SharedPreferencesUtil.putInt("right",1);
            }
            return parsePowTaskResult(rezte);//解析上传密钥有否上传正确
        }

        @Override
        protected void onPostExecute(Integer result) {
            cancelProgressDialog();
            if (null != result && result != -1) {//如果授权正确
                startActivity(new Intent(SplashActivity.this,MainActivity.class));   //授权正确时，进入程序主控制界面

                finish();
            } else {
                Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();  //授权失败，仍进入程序
                startActivity(new Intent(SplashActivity.this,MainActivity.class));
                finish();
            }
            super.onPostExecute(result);
        }
    }

    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

                //可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

                //可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(1000);

                //可选，设置是否使用gps，默认false
//使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);

                //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);

                //可选，定位SDK内部是一个service，并放到了独立进程。
//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

                //可选，设置WiFi缓存超时时间，单位ms
        option.setWifiCacheTimeOut(5*60*1000);

        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        int i=SharedPreferencesUtil.getInt("right", 0);
        if(mLocationClient != null) {
            //退出时停止定位
            mLocationClient.stop();
        }
    }
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            float radius = location.getRadius();
            String coorType = location.getCoorType();
            String loction=latitude+","+longitude;
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明。
            int errorCode = location.getLocType();
            LatLng latLng=getgpsfrombaidu(location.getLatitude(),location.getLongitude());

            DecimalFormat df=new DecimalFormat("#.000000");
            Util.bdLocation.la = Double.valueOf(String.format(Locale.US,"%.6f",2*location.getLatitude()-latLng.latitude));//这里是重点，偏移的经纬度算法
            Util.bdLocation.lo = Double.valueOf(String.format(Locale.US,"%.6f",2*location.getLongitude()-latLng.longitude));
            Util.bdLocation.bdLocation=location;
        }
    }


    //将坐标按GPS坐标系转换为百度坐标
    final LatLng getgpsfrombaidu(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        return converter.convert();
    }
}
