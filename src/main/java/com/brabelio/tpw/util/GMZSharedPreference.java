/*
 * Stores per-user session values and one-time flags in one private SharedPreferences file named by
 * SHAREDKEY, through paired static setters and getters keyed by fixed strings. Most setters open
 * the file, commit synchronously, then read the value back through their matching getter and
 * return whether it equals what was written. Getters fall back to "", 0, 1, false, null or the
 * caller's default when a key is absent. The boolean flag getters, putBoolean, getBoolean and
 * getSearch reuse a lazily cached static handle, while the rest open the file on each call. Both
 * paths name the same file, so values written through one are read through the other. clearShared
 * drops four session keys at once.
 */
package com.brabelio.tpw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Set;

public class GMZSharedPreference {
	/**
	 * Filled by the first call that needs it and never reset; once set, the Context passed to
	 * those methods is no longer used to open the file.
	 */
	private static SharedPreferences mSharedPreferences;
	/**
	 * Name of the single preferences file that every method here reads and writes, so all keys
	 * below share one namespace.
	 */
	private static String SHAREDKEY = "GMZ";

	/**
	 * Commits under any caller-chosen key, so a key such as "game" or "find" passed here touches
	 * the same entry as the named flag methods.
	 */
	public static void putBoolean(Context context, String key, boolean value) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,	Context.MODE_PRIVATE);
		}
		mSharedPreferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * Returns defValue until some call has written this key.
	 */
	public static boolean getBoolean(Context context, String key,	boolean defValue) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,Context.MODE_PRIVATE);
		}
		return mSharedPreferences.getBoolean(key, defValue);
	}

	/**
	 * commit() writes before returning, so the read-back below sees the new value; true means the
	 * stored string equals tooken.
	 */
	public static boolean setTooken(String tooken,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("tooken", tooken);
		editor.commit();
		// Getters return "" for an absent key, so setting "" yields true even when nothing ends up
		// stored.
		return getTooken(context).equals(tooken)? true:false;
	}
	public static String getTooken(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String tooken = sp.getString("tooken", "");
		return tooken;
	}

	public static boolean setUserName(String userName,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("userName", userName);
		editor.commit();
		// Same write-then-compare pattern as setTooken, under key "userName", which clearShared
		// removes.
		return getUserName(context).equals(userName)?true:false;
	}
	public static String getUserName(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String userName= sp.getString("userName", "");
		return userName;
	}

	/**
	 * Stored under "unionid", a key that clearShared leaves in place.
	 */
	public static boolean setUnionid(String unionid,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("unionid", unionid);
		editor.commit();
		return getUnionid(context).equals(unionid)?true:false;
	}
	public static String getUnionid(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String unionid= sp.getString("unionid", "");
		return unionid;
	}
	public static boolean setIdNumber(String idNumber,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("idNumber", idNumber);
		editor.commit();
		// Stored under "idNumber" and compared with equals, so the check is by content, not
		// identity.
		return getIdNumber(context).equals(idNumber)?true:false;
	}
	public static String getIdNumber(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String idNumber= sp.getString("idNumber", "");
		return idNumber;
	}
	/**
	 * Reads key "name", the one setNickName writes; returns "" before any write.
	 */
	public static String getNickName(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String nickname= sp.getString("name", "");
		return nickname;
	}
	/**
	 * Unlike most setters this returns nothing, so callers cannot tell whether the commit landed.
	 */
	public static void setNickName(Context context,String name) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("name", name);
		editor.commit();
	}
	/**
	 * The key is spelled "usertel" in lower case; getUserTel reads that same spelling.
	 */
	public static boolean setUserTel(String userTel,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("usertel", userTel);
		editor.commit();
		return getUserTel(context).equals(userTel)?true:false;
	}
	public static String getUserTel(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String userTel= sp.getString("usertel", "");
		return userTel;
	}

	/**
	 * The argument is stored under "userkey" whatever its parameter name; clearShared removes this
	 * key.
	 */
	public static boolean setUserKey(String userName,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("userkey", userName);
		editor.commit();
		return getUserKey(context).equals(userName)?true:false;
	}
	public static String getUserKey(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String userKey= sp.getString("userkey", "");
		return userKey;
	}

	public static boolean setUserId(int userId,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("userId", userId);
		editor.commit();
		// Compared as ints; with no stored entry getUserId returns 0, so setUserId(0) reports true
		// either way.
		return getUserId(context)==userId;
	}
	public static int getUserId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		int userId= sp.getInt("userId", 0);
		return userId;
	}

	/**
	 * Stored under "userurl", which getUrl reads and clearShared removes.
	 */
	public static boolean setUrl(String url,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("userurl", url);
		editor.commit();
		return getUrl(context).equals(url)?true:false;
	}
	/**
	 * Stored under the bare key "id"; setJson called with an id of "id" addresses this same entry.
	 */
	public static boolean setId(String id,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("id", id);
		editor.commit();
		return getId(context).equals(id)?true:false;
	}
	public static String getId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String id= sp.getString("id", "");
		return id;
	}

	public static String getUrl(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String url= sp.getString("userurl", "");
		return url;
	}

	/**
	 * The caller's id itself becomes the key, so each id keeps its own JSON string; for example id
	 * "42" writes key "42".
	 */
	public static boolean setJson(String json,Context context,String id) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// String concatenation turns a null id into the key "null" instead of throwing.
		editor.putString(""+id, json);
		editor.commit();
		return getJson(context,id).equals(json)?true:false;
	}
	public static String getJson(Context context,String id) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		// Returns "" for an id that was never stored.
		String userName= sp.getString(""+id, "");
		return userName;
	}

	/**
	 * Flag under "isChange"; getChange defaults to false, so setChange(false) reports true even if
	 * nothing was stored.
	 */
	public static boolean setChange(boolean change,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isChange", change);
		editor.commit();
		return getChange(context)==change;
	}
	public static boolean getChange(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		boolean change= sp.getBoolean("isChange", false);
		return change;
	}

	/**
	 * Reads through the cached handle; the caller's defValue comes back until setFirstGame has
	 * written the "game" key.
	 */
	public static boolean getFirstGame(Context context,
									   boolean defValue) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,
					Context.MODE_PRIVATE);
		}
		return mSharedPreferences.getBoolean("game", defValue);
	}

	public static boolean setFirstGame(Context context,
									   boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("game", defValue);
		editor.commit();
		// The read-back passes the written value as its default, so an absent key also compares
		// equal and the result is true.
		return getFirstGame(context, defValue)==defValue?true:false;

	}
	/**
	 * Same lazy-handle read as getFirstGame, under key "find".
	 */
	public static boolean getFirstFind(Context context,
									   boolean defValue) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,
					Context.MODE_PRIVATE);
		}
		return mSharedPreferences.getBoolean("find", defValue);
	}

	public static boolean setFirstFind(Context context,
									   boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("find", defValue);
		editor.commit();
		return getFirstFind(context, defValue)==defValue?true:false;

	}
	/**
	 * Same lazy-handle read as getFirstGame, under key "mine".
	 */
	public static boolean getFirstMine(Context context,
									   boolean defValue) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,
					Context.MODE_PRIVATE);
		}
		return mSharedPreferences.getBoolean("mine", defValue);
	}

	public static boolean setFirstMine(Context context,
									   boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("mine", defValue);
		editor.commit();
		return getFirstMine(context, defValue)==defValue?true:false;

	}
	/**
	 * Same lazy-handle read, under key "detail".
	 */
	public static boolean getFirstDetail(Context context,
										 boolean defValue) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,
					Context.MODE_PRIVATE);
		}
		return mSharedPreferences.getBoolean("detail", defValue);
	}

	public static boolean setFirstDetail(Context context,
										 boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("detail", defValue);
		editor.commit();
		return getFirstDetail(context, defValue)==defValue?true:false;

	}
	/**
	 * Same lazy-handle read, under key "review".
	 */
	public static boolean getFirstReview(Context context,
										 boolean defValue) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,
					Context.MODE_PRIVATE);
		}
		return mSharedPreferences.getBoolean("review", defValue);
	}

	public static boolean setFirstReview(Context context,
										 boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("review", defValue);
		editor.commit();
		return getFirstReview(context, defValue)==defValue?true:false;

	}

	/**
	 * The raw Set goes straight to putStringSet, so its elements must be Strings; it replaces any
	 * earlier set under "search".
	 */
	public static void setSearch(Set set,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putStringSet("search", set);
		editor.commit();
	}
	public static Set getSearch(Context context) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,
					Context.MODE_PRIVATE);
		}
		// Returns null, not an empty set, when no search set was saved, so callers must check
		// before iterating.
		return mSharedPreferences.getStringSet("search",null);
	}

	/**
	 * Stored under "RegistId", a different key from the bare "id" used by setId.
	 */
	public static void setRegistId(String id,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("RegistId", id);
		editor.commit();
	}
	public static String getRegistId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String id= sp.getString("RegistId", "");
		return id;
	}

	public static boolean getRegistToGame(Context context,
										  boolean defValue) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,
					Context.MODE_PRIVATE);
		}
		return mSharedPreferences.getBoolean("regist", defValue);
	}

	public static boolean setRegistToGame(Context context,
										  boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("regist", defValue);
		editor.commit();
		// Same read-back as setFirstGame, under "regist": an absent key returns the written value
		// as default.
		return getRegistToGame(context, defValue)==defValue?true:false;

	}

	/**
	 * Removes only these four keys. userId, unionid, usertel, idNumber, roles, first-open flags,
	 * search history and JSON entries stay.
	 */
	public static void clearShared(Context context){
		// All four removals go through one editor and one commit, so they are applied together.
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.remove("tooken");//token
		editor.remove("userurl");
		editor.remove("userName");
		editor.remove("userkey");
		editor.commit();
	}
	/**
	 * Kept as a string under "pagerversion"; getPageVersion returns "" until this runs.
	 */
	public static void setPageVersion(String versionCode,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("pagerversion", versionCode);
		editor.commit();
	}
	public static String getPageVersion(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String id= sp.getString("pagerversion", "");
		return id;
	}

	public static boolean getFirstMaiYaTv(Context context,
										  boolean defValue) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,
					Context.MODE_PRIVATE);
		}
		// Same lazy-handle read, under key "tv".
		return mSharedPreferences.getBoolean("tv", defValue);
	}

	public static boolean setFirstMaiYaTv(Context context,
										  boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("tv", defValue);
		editor.commit();
		return getFirstMaiYaTv(context, defValue)==defValue?true:false;

	}

	//设置用户类型
	public static boolean setUserType(String userType,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("userType", userType);
		editor.commit();
		// Same equals check as setTooken; an empty userType returns true even when nothing is
		// stored.
		return getUserType(context).equals(userType)?true:false;
	}
	//获取用户类型
	public static String getUserType(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		String userType= sp.getString("userType", "");
		return userType;
	}


	//设置用户角色
	public static boolean setUserRole(int userRole,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("userRole", userRole);
		editor.commit();
		// Int comparison against the stored role, read back with default 1.
		return getUserRole(context)==userRole?true:false;
	}
	//获取用户角色
	public static int getUserRole(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		// Defaults to 1, not 0, so before any setUserRole call the role reads as 1.
		int userRole= sp.getInt("userRole", 1);
		return userRole;
	}

	//设置LastRole
	public static boolean setLastRole(int lastRole,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("lastRole", lastRole);
		editor.commit();
		return getLastRole(context)==lastRole?true:false;
	}
	//获取LastRole
	public static int getLastRole(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		// Defaults to 0, unlike getUserRole.
		int lastRole= sp.getInt("lastRole", 0);
		return lastRole;
	}

	//设置IsAuthentication
	public static boolean setIsAuthentication(int isAuthentication,Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("isAuthentication", isAuthentication);
		editor.commit();
		return getIsAuthentication(context)==isAuthentication?true:false;
	}
	//获取IsAuthentication
	public static int getIsAuthentication(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		// Defaults to 0 when the key was never written.
		int isAuthentication= sp.getInt("isAuthentication", 0);
		return isAuthentication;
	}

	//考试详情
	public static boolean getFirstOpenTestDetail(Context context,
										 boolean defValue) {
		// Same lazy-handle check as the other first-open flags, reading key "testdetail".
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(SHAREDKEY,
					Context.MODE_PRIVATE);
		}
		return mSharedPreferences.getBoolean("testdetail", defValue);
	}

	public static boolean setFirstOpenTestDetail(Context context,
										 boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDKEY,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("testdetail", defValue);
		editor.commit();
		// As with setFirstGame, an absent key yields the default, which equals the written value.
		return getFirstOpenTestDetail(context, defValue)==defValue?true:false;

	}

}
