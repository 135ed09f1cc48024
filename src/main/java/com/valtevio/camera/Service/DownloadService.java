/*
 * Downloads server files into a per-account folder under the picture directory and uploads local
 * photos with their location, time and site details, as an Android service driven by the "type"
 * extra of each start intent. onStartCommand picks the download or upload path. Each path sets
 * finalSize to its item count and then counts it down or clears it as requests finish. A Timer
 * rebroadcasts finalSize and the type every second so other components can follow progress until
 * the service is destroyed. Paths of finished files are kept in shared-preference lists keyed by
 * user name, and bound clients reach the download list through MyBinder.
 */
package com.valtevio.camera.Service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.valtevio.camera.App;
import com.valtevio.camera.bean.PhotoInfo;
import com.valtevio.camera.events.EventSetting;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadService extends Service{
	private IBinder myBindler;
	/**
	 * Number of items still pending in the current batch. It is written by request callbacks and
	 * read by the timer thread each second. Downloads and uploads share it, so a new batch
	 * overwrites the count of one still running.
	 */
	int finalSize;
	/**
	 * Set from every start intent and used as the prefix of the download-list key, both in
	 * getDownloadLsit and in the download success callback.
	 */
	String  userName;
	/** Sends the progress broadcasts each second; cancelled with the service. */
	private final Timer counter = new Timer();
	/**
	 * Creates a fresh MyBinder on every bind, and clients get the service itself through
	 * getService.
	 */
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		Logger.info("onBind");
		myBindler =new MyBinder(this);
		return myBindler;
	}
	/**
	 * Returns the stored paths of downloaded files for the user name from the last start intent.
	 * The download success callback writes this list.
	 */
	public List<String> getDownloadLsit() {
		List<String> stringList = SharedPreferencesUtil.getDataList(userName+"Download_FILE_PATH", String.class);
		Logger.info("服务:" + stringList);
		return stringList;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.error("MusicService == onCreate");
	}

	/**
	 * Type 2 downloads the listed picture ids into the folder named by downloadRecord, type 3
	 * uploads upFileList under userName, and type 4 does the same under userName2. Any other type
	 * only stores userName. Each handled type also starts a one-second progress broadcast.
	 */
	@SuppressLint("WrongConstant")
	@Override
	public int onStartCommand(Intent intent,  int flags, int startId) {
		Logger.error("====onStartCommand===");
		// A null intent carries no work, so nothing is read or stored.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		int type =intent.getIntExtra("type",0);
		userName = intent.getStringExtra("userName");
		if (type==2)
		{
			ArrayList<Integer> downloadId = intent.getIntegerArrayListExtra("downloadId");
			ArrayList<String> downloadIdName = intent.getStringArrayListExtra("downloadIdName");
			ArrayList<String> downloadRecord = intent.getStringArrayListExtra("downloadRecord");
			downLoadFile(downloadRecord, downloadId, downloadIdName,userName);
			// Started after finalSize is set and after names rejected by the path check have been
			// subtracted.
			sendLocaiBroadcase(type);
			EventSetting event =new EventSetting(4,null);
			EventBus.getDefault().post(event);
			Logger.info("下载最终文件的时候");
		}else  if (type==3){
				Logger.info("上传的时候");
				ArrayList<String> downloadRecord = intent.getStringArrayListExtra("downloadRecord");
				ArrayList<String> upFileList = intent.getStringArrayListExtra("upFileList");
				int fileId = intent.getIntExtra("id",0);
				upFile(downloadRecord,upFileList,userName,fileId);
				sendLocaiBroadcase(type);

		}else  if (type==4){
			Logger.info("上传的时候");
			ArrayList<String> downloadRecord = intent.getStringArrayListExtra("downloadRecord");
			ArrayList<String> upFileList = intent.getStringArrayListExtra("upFileList");
			int fileId = intent.getIntExtra("id",0);
			String name = intent.getStringExtra("userName2");
			upFile(downloadRecord,upFileList,name,fileId);
			sendLocaiBroadcase(type);

		}
		return super.onStartCommand(intent, 3, startId);
	}

	/**
	 * Adds a task to the shared Timer that fires at once and then every 1000 ms, sending finalSize
	 * and the type under the COUNTER_ACTION action. Tasks are not cancelled one by one, so each
	 * start adds another repeating sender, and all of them stop only when onDestroy cancels the
	 * Timer.
	 */
	private void sendLocaiBroadcase(final int type) {

		counter.schedule(new TimerTask() {

			@Override
			public void run() {
				if (type==3) {
					Intent intent = new Intent();
					intent.putExtra("counter", finalSize);
					intent.putExtra("type",type);
					intent.setAction("com.example.counter.COUNTER_ACTION");
					sendBroadcast(intent);
				}else
				{
					Intent intent = new Intent();
					intent.putExtra("counter", finalSize);
					intent.putExtra("type",type);
					intent.setAction("com.example.counter.COUNTER_ACTION");
					sendBroadcast(intent);
				}
			}

		}, 0, 1000);

	}
	/**
	 * Sends a single progress broadcast with the same extras and action as the repeating task.
	 */
	private void sendOneLocaiBroadcase(final int type) {
		Intent intent = new Intent();
		intent.putExtra("counter", finalSize);
		intent.putExtra("type",type);
		intent.setAction("com.example.counter.COUNTER_ACTION");
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops every scheduled progress task. After this the Timer rejects new tasks
		// with IllegalStateException.
		counter.cancel();
		Logger.error("====onDestroy===");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Logger.error("MusicService == onUnbind");
		// Returning true asks the system to call onRebind rather than onBind when clients bind
		// again later.
		return true;
	}
	/**
	 * pictureIdList and nameList are read by the same index, so nameList must be at least as long
	 * as pictureIdList. Each file is saved to picPath + account + separator + the joined record
	 * segments + its name.
	 */
	private void downLoadFile(final List<String> downloadRecord, final List<Integer> pictureIdList, final List<String> nameList, final String account) {
		final int count = pictureIdList.size();
		finalSize =count;
		// Joins the folder segments with a trailing slash after each one, so ["a","b"] gives
		// "a/b/" and a name can be appended directly. An empty list gives an empty string.
		StringBuffer path =new StringBuffer();
		for (int i=0;i<downloadRecord.size();i++){
			path.append(downloadRecord.get(i)+"/");
		}

		final  String filePath =Util.picPath+ account +File.separator +path;
		Logger.info("filePath=" +filePath);
		for (int i = 0; i < count; i++) {
			final String name = nameList.get(i);
			// Names that resolve outside picPath, for example through ".." segments, are not
			// requested. The pending count drops by one for each such name so it can still reach
			// zero.
			if (!isInsideDir(Util.picPath, filePath + name)) {
				Logger.error("invalid download path: " + filePath + name);
				finalSize--;
				continue;
			}
			AbRequestParams params = new AbRequestParams();
			String TOKEN = SharedPreferencesUtil.getStr("TOKEN");
			params.put("token",TOKEN);
			params.put("account", account);
			params.put("nameStr", name);
			params.put("picId", pictureIdList.get(i));

			// Uses a separate HttpUtils for each file. The POST body carries account, token,
			// accountTag and picId, and the response is saved to filePath+name.
			final HttpUtils httpUtils = new HttpUtils();
			RequestParams p = new RequestParams();
			p.addBodyParameter(new BasicNameValuePair("account", account));
			p.addBodyParameter(new BasicNameValuePair("token", TOKEN));
			p.addBodyParameter(new BasicNameValuePair("accountTag", Util.readOAuth(this).accountTag + ""));
			p.addBodyParameter(new BasicNameValuePair("picId", pictureIdList.get(i) + ""));
			String url = "https://www.camera-service.example/AndroidClientInterface/downloadFile";
			Logger.info("url=" +url);
			httpUtils.download(HttpRequest.HttpMethod.POST, url, filePath+name, p, new RequestCallBack<File>() {
				@Override
				public void onSuccess(ResponseInfo<File> responseInfo) {
					Logger.info("下载成功" +responseInfo);
					finalSize--;
					// The key uses the userName field, not the account argument, though for type 2
					// both come from the same start intent extra.
					List<String> stringList = SharedPreferencesUtil.getDataList(userName+"Download_FILE_PATH", String.class);
					Logger.info("stringList=" + stringList);
					Logger.info("downloadNameList=" + nameList);
					// An empty stored list gets this file added straight away, and the loop below
					// then finds it already present.
					if (stringList.size()==0 && isInsideDir(Util.picPath, filePath+name)){
						String s=filePath+name;
						stringList.add(s);
						Logger.info("之前没保存数据,是第一次保存:" +s);
					}
					Logger.info("stringList=" + stringList);
					// Every pass checks the same path, filePath+name, so at most this one file is
					// added and it is never stored twice.
					for (int i = 0, count = nameList.size(); i < count; i++) {
						String s = filePath+name;
						if (!isInsideDir(Util.picPath, s)) {
							continue;
						}
						if (!stringList.contains(s)) {
							stringList.add(s);
							Logger.info("不包含才加入" +s);
						} else {
							Logger.info("包含不不不不加入");
						}
					}
					Logger.info("当前线程:" + Thread.currentThread().getId());
					Logger.info("当前线程名:" + Thread.currentThread().getName());
					SharedPreferencesUtil.setDataList(userName+"Download_FILE_PATH", stringList);
					Logger.info("重新保存的数据为:" + SharedPreferencesUtil.getDataList(userName+"Download_FILE_PATH", String.class));

				}
				@Override
				public void onFailure(HttpException e, String s) {
					finalSize--;
					Logger.error(s);
					Logger.error(e);
					AbToastUtil.showToast(getApplicationContext(),"下载异常");
				}
			});

		}
	}
	/**
	 * Compares canonical paths, which resolve "." and ".." segments and symbolic links. With base
	 * "/p", the target "/p/a/../../x" resolves to "/x", so the result is false. Appending the
	 * separator before startsWith keeps a sibling such as "/pics" from matching base "/p". An
	 * IOException counts as outside.
	 */
	private static boolean isInsideDir(String base, String target) {
		try {
			String basePath = new File(base).getCanonicalPath();
			String targetPath = new File(target).getCanonicalPath();
			return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	//TODO 列表文件上传
	private void upFile(List<String> downloadRecord,final List<String> pictureList, final String userName, final int fileId) {

		// All pictures go in one multipart POST. Each file name must split on "-" into at least
		// three parts: a stamp of at least eight characters, then longitude, then latitude. A
		// shorter name throws before the request is sent.
		final int count=pictureList.size();
		finalSize = count;
		StringBuffer path =new StringBuffer();
		for (int i=0;i<downloadRecord.size();i++){
			 path.append(downloadRecord.get(i)+"/");
		}
		AbRequestParams params = new AbRequestParams();
		params.put("account",userName);
		params.put("count",count);
		params.put("token", SharedPreferencesUtil.getStr("TOKEN"));
		for (int i = 0; i < count; i++) {
			String pathStr = pictureList.get(i);
			Logger.info("pathStr=" + pathStr);
			String[] split = pathStr.split("/");
			String fileStr =split[split.length-1];
			String[] split1 = fileStr.split("-");

			params.put("pictureList[" + i + "].longitude",split1[1]);//经度
			params.put("pictureList[" + i + "].latitude",split1[2]);//纬度

			Logger.info("time");
			String time = split1[0];
			// Only the first eight characters of the stamp are sent as the time.
			params.put("pictureList[" + i + "].time", time.substring(0,8));
			final File file = new File(pathStr);
			params.put("pictureList[" + i + "].fileId", fileId);
			params.put("pictureList[" + i + "].picture", file);
			params.put("pictureList[" + i + "].picPath", path.toString());

			// Looks up saved details by the file's absolute path and uses only the first match.
			// Concatenating with "" turns a null field into the text "null".
			List<PhotoInfo> list = App.liteOrm.query(new QueryBuilder<PhotoInfo>(PhotoInfo.class)
					.where(" pname = ?", new Object[]{file.getAbsolutePath()}));
			if (list != null && list.size() > 0) {
				params.put("pictureList[" + i + "].remark", "" + list.get(0).getRemark());
				params.put("pictureList[" + i + "].siteCode", "" + list.get(0).getSitename());
				params.put("pictureList[" + i + "].stationName", "" + list.get(0).getSiteno());
			}else {
				params.put("pictureList[" + i + "].remark","");
				params.put("pictureList[" + i + "].siteCode","");
				params.put("pictureList[" + i + "].stationName", "");
			}
			String name = file.getName();
			String[] split4 = null;
			if (!TextUtils.isEmpty(name))
				split4 = name.split("-");
			if (!TextUtils.isEmpty(name) && split4 != null)
			{
				String dateStr = split4[0];
				// A 14-character stamp is reformatted by inserting separators from the highest
				// index down, so earlier positions don't shift. For example, "abcdefghijklmn"
				// becomes "abcd-ef-gh ij:kl:mn". Any other stamp gets the current device time.
				if (!TextUtils.isEmpty(dateStr) && dateStr.length() == 14)
				{
					// yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
					StringBuffer sb = new StringBuffer(dateStr);
					sb.insert(12, ":");
					sb.insert(10, ":");
					sb.insert(8, " ");
					sb.insert(6, "-");
					sb.insert(4, "-");
					params.put("pictureList[" + i + "].picTime", sb.toString());
				}else
				{
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = new Date();
					String picTime = dateFormat.format(date);
					params.put("pictureList[" + i + "].picTime", picTime);
				}
			}else
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date();
				String picTime = dateFormat.format(date);
				params.put("pictureList[" + i + "].picTime", picTime);
			}

		}
		// Logs every parameter except the token.
		for (int i=0;i<params.getParamsList().size();i++)
		{
			if ("token".equals(params.getParamsList().get(i).getName())) {
				continue;
			}
			Logger.info(params.getParamsList().get(i).getName() + "=" + params.getParamsList().get(i).getValue());
		}

		String url = "https://www.camera-service.example/AndroidClientInterface/uploadFile";
		Logger.info("上传请求url=" +url);
		AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(DownloadService.this);
		mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Logger.info("上传文件:" + content);
				finalSize =0;
				try{
					JSONObject jsonObject = new JSONObject(content);
					// A positive fail count shows a toast with that number, and the paths below
					// are recorded whatever the count. A reply without "fail" throws and goes to
					// the catch.
					int fail = jsonObject.getInt("fail");
					if (fail>0){
						int count = pictureList.size();
						String[] split1 =new String[count];
						for (int i=0;i<count;i++){
							String pic = pictureList.get(i);
							String[] split = pic.split("/");
							String s =split[split.length-1];
							split1[i]=s;
						}
						JSONArray array = jsonObject.getJSONArray("duplicateFiles");
						int length = array.length();
						StringBuilder sb =new StringBuilder();
						for (int i=0;i<length;i++){
							String string = array.getString(i);
							if (Arrays.asList(split1).contains(string)){
								int s =i;
								sb.append(s+1);
								sb.append(" ");
							}
						}
						Toast.makeText(DownloadService.this.getApplicationContext(), "有"+fail+"张图片已存",Toast.LENGTH_LONG).show();
					}
					// Uses the userName parameter, so for type 4 the list belongs to userName2.
					// Each uploaded path is added only if it is absent.
					List<String> stringList = SharedPreferencesUtil.getDataList(userName+"FILE_PATH", String.class);
					Logger.info("stringList=" + stringList);
					for (int i = 0, count = pictureList.size(); i < count; i++) {
						if (!stringList.contains(pictureList.get(i))) {
							stringList.add(pictureList.get(i));
							Logger.info("不包含才加入" +pictureList.get(i));
						} else {
							Logger.info("包含不不不不加入");
						}
					}
					SharedPreferencesUtil.setDataList(userName+"FILE_PATH", stringList);
				}catch (Exception e){
					Logger.info("上传文件" + e.getLocalizedMessage());
					AbToastUtil.showToast(getApplicationContext(),"上传文件异常");
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// On failure nothing is recorded, and finalSize is cleared so listeners see the
				// batch as over.
				Logger.info("上传文件错误:" +content);
				finalSize =0;
				AbToastUtil.showToast(getApplicationContext(),"上传文件错误");
			}
		});
	}

	/**
	 * Joins the ids with commas and no spaces, so [3, 7, 9] gives "3,7,9". A null or empty list
	 * returns the text "List is null!!!" instead of an empty string.
	 */
	public String listToString(List<Integer> list) {
		String idString = "";
		if(list != null && list.size() > 0) {
			Integer[] strArray = list.toArray(new Integer[list.size()]);
			for(int i = 0; i < strArray.length; i++) {
				if(i<strArray.length-1){
					idString = idString + strArray[i]+ ",";
				}else{
					idString = idString + strArray[i];
				}
			}
			return idString;
		} else {
			return "List is null!!!";
		}
	}
	/**
	 * Handed to bound clients so they can call the service's public methods, such as
	 * getDownloadLsit, directly.
	 */
	public class MyBinder extends Binder {
		final DownloadService service;

		public MyBinder(DownloadService	service) {
			this.service = service;
		}
		public DownloadService getService() {
			return this.service;
		}

	}
}
