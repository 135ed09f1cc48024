/*
 * Persists one logged-in user in a private SharedPreferences file, as a Java-serialized UserBean
 * encoded to Base64 text under a single key. saveUser serializes and commits, getUser decodes and
 * deserializes the text, and clearUser blanks the key so that getUser returns null afterwards. All
 * three share one lazily created, process-wide preferences handle.
 */
package com.valtevio.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valtevio.camera.bean.UserBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.codec.binary.Base64;

/**
 * 用户存储
 *
 */
public class UserStore {
	private static final String PREFS_NAME = "user";
	//用户
	private static final String KEY_OAUTH = "oauth";
	
	/**
	 * Created from the first Context passed in and reused for every later call, whatever context
	 * those calls pass.
	 */
	private static SharedPreferences prefs;
	
	private static SharedPreferences getPrefs(Context context){
		if (prefs == null){
			// Double-checked locking makes concurrent first calls create the handle only once.
			synchronized (UserStore.class){
				if (prefs == null)
					prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			}
		}
		return prefs;
	}
	
	/**
	 * 获取存储的User
	 * @return
	 */
	public static UserBean getUser(Context context){
		String userStr = getPrefs(context).getString(KEY_OAUTH, "");
		UserBean userBean = null;
		// An empty value, whether never saved or cleared, means no user.
		if (TextUtils.isEmpty(userStr))
			return userBean;
		
		
		// Decodes the Base64 text back into serialized bytes. readObject then needs a UserBean
		// class compatible with the one that was saved; otherwise the exception is printed and
		// null is returned.
		byte[] base64Bytes = Base64.decodeBase64(userStr.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);   

        ObjectInputStream ois = null;   
        try { 
            ois = new ObjectInputStream(bais); 

            try {
                userBean = (UserBean) ois.readObject();
            }
            catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }   
        catch (IOException ee) {
            ee.printStackTrace();   
            userStr = "readOAuth ee:" + ee.getMessage();
        } 
        
        return userBean;
	}
	
	/**
	 * 清除登录用户
	 */
	public static void clearUser(Context context){
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(KEY_OAUTH, "");
		// commit writes synchronously, so the cleared value is persisted when this returns.
		editor.commit();
	}
	
	/**
	 * 保存用户到SharedPreferences中
	 * @param user
	 */
	public static void saveUser(UserBean user, Context context){	
	       // Saving null is ignored and leaves any stored user in place; clearUser is the way to
	       // remove one.
	       if(  user == null ){
	    	   return;
	       }
		
		SharedPreferences prefs = getPrefs(context);
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();   
         ObjectOutputStream oos = null;   
         try {   
             oos = new ObjectOutputStream(baos);   
             // If UserBean or one of its fields is not serializable, writeObject throws
             // NotSerializableException, an IOException; the catch below swallows it and nothing
             // is stored.
             oos.writeObject(user);   
             byte[] userBytes = baos.toByteArray();   
             String userBase64 = new String(Base64.encodeBase64(userBytes));  
             
             SharedPreferences.Editor editor = prefs.edit();
             editor.putString(KEY_OAUTH, userBase64);
  			 editor.commit();
         }   
         catch (IOException e) {
         }  
	}
	
	

	
}
