/*
 * Keeps the last GameRoleInfo the game passed in, in a single static field shared across the whole
 * process. Each getter returns an empty string while none is set. Otherwise it returns whatever
 * the stored object gives.
 */
package com.quicksdk.apiadapter.btgo_804;

import com.quicksdk.entity.GameRoleInfo;

/**
 * 缓存游戏最近一次传入的角色信息，未传入时各项为空串
 */
public class CheckGameRoleInfo {
	/**
	 * Replaced whole on each set, and setting null returns every getter to the empty string.
	 */
	private static GameRoleInfo gameRoleInfo;

	public static void setGameRoleInfo(GameRoleInfo roleInfo) {
		gameRoleInfo = roleInfo;
	}

	public static String getGameRoleID() {
		return gameRoleInfo == null ? "" : gameRoleInfo.getGameRoleID();
	}

	public static String getGameRoleName() {
		return gameRoleInfo == null ? "" : gameRoleInfo.getGameRoleName();
	}

	public static String getGameRoleLevel() {
		return gameRoleInfo == null ? "" : gameRoleInfo.getGameRoleLevel();
	}

	public static String getServerID() {
		return gameRoleInfo == null ? "" : gameRoleInfo.getServerID();
	}

	public static String getServerName() {
		return gameRoleInfo == null ? "" : gameRoleInfo.getServerName();
	}
}
