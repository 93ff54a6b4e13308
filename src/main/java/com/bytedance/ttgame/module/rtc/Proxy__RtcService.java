/*
 * Wraps an RtcService instance so that every IRtcService call first passes a hot-patch check and
 * then a monitoring bracket. Each method boxes its arguments into an Object array and hands them,
 * with the shared static changeQuickRedirect and a per-method identifier string, to
 * PatchProxy.proxy. A non-null result means a patch handled the call, and the method returns
 * straight away. Otherwise it calls onProxyApiEnter on the delegate's moduleApiMonitor, forwards
 * the call unchanged to the delegate, calls onProxyApiExit, and returns the delegate's result. The
 * delegate and its monitor are the only state the methods share.
 */
package com.bytedance.ttgame.module.rtc;

import com.bytedance.ttgame.module.rtc.api.IRtcService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Proxy class of RtcService
 */
public class Proxy__RtcService implements IRtcService {

	/**
	 * Public and static, so it is shared by every instance and settable from outside the class.
	 * The methods only pass it to PatchProxy.proxy and never read or change it themselves.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Built eagerly in the field initializer, so each proxy instance owns exactly one RtcService.
	 * Every forwarded call and every monitor callback goes through this object.
	 */
	private RtcService proxy = new RtcService();

	/**
	 * Returns the wrapped RtcService typed as the interface. Calls made on it directly skip both
	 * the patch check and the enter/exit monitoring that the methods below add.
	 */
	public IRtcService getProxy() {
		return proxy;
    }

	/**
	 * Shows the template that every int-returning method repeats: patch check, monitor enter,
	 * delegate call, monitor exit, return.
	 */
	@Override
	public int adjustPlaybackSignalVolume(int volume) {
		// The int argument is boxed so it can go into the Object array. The identifier string
		// differs for each method, which lets a patch target exactly this overload.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(volume)}, this, changeQuickRedirect, false, "6152f22f58769af900ffd1340c4bc5c4");
		// A non-null result means the patch supplied the answer, so the monitor and the delegate
		// are both skipped for this call.
		if (patchProxyResult != null) {
			// The cast assumes an intercepting patch stores an Integer in result. A null or a
			// value of another type would fail here with a NullPointerException or a
			// ClassCastException.
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		// The arguments are the module key, the interface name, the implementation class name, the
		// method name, the parameter type names and the return type name. Together they identify
		// the exact overload being entered.
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","adjustPlaybackSignalVolume", new String[]{"int"}, "int");
		// The value is captured before the exit callback so that onProxyApiExit runs before the
		// caller sees the result. If the delegate throws, the exception propagates and no exit
		// callback is made.
		int result = this.proxy.adjustPlaybackSignalVolume(volume);
		// Must repeat the same six arguments as the enter call so that the monitor can pair the
		// two notifications.
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","adjustPlaybackSignalVolume", new String[]{"int"}, "int");
		return result;
	}

	/**
	 * Same patch-then-monitor flow as the playback method, under its own identifier and method
	 * name.
	 */
	@Override
	public int adjustRecordingSignalVolume(int volume) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(volume)}, this, changeQuickRedirect, false, "2aea0453fb7e9bff86586e86df26396e");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","adjustRecordingSignalVolume", new String[]{"int"}, "int");
		int result = this.proxy.adjustRecordingSignalVolume(volume);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","adjustRecordingSignalVolume", new String[]{"int"}, "int");
		return result;
	}

	/**
	 * A void method, so a non-null patch result only signals that the call was handled and carries
	 * no value to return.
	 */
	@Override
	public void adjustRemoteAudioVolume(java.lang.String user_id, int volume) {
		// The String is placed into the array as is, and the int is boxed after it, keeping
		// declaration order. For example, ("u1", 50) becomes {"u1", Integer 50}.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{user_id,new Integer(volume)}, this, changeQuickRedirect, false, "5cc3623b1084c2c8e5b750b988b35b08");
		// Returns with no monitor callbacks and no delegate call when a patch intercepts.
		if (patchProxyResult != null) {
			return;
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","adjustRemoteAudioVolume", new String[]{"java.lang.String","int"}, "void");
		this.proxy.adjustRemoteAudioVolume(user_id,volume);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","adjustRemoteAudioVolume", new String[]{"java.lang.String","int"}, "void");
	}

	/**
	 * The team id is forwarded untouched. The int returned comes either from the patch result or
	 * from the delegate.
	 */
	@Override
	public int configTeamId(java.lang.String teamId) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, "f6c4fd79ff51d821a024956ecbe8709a");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","configTeamId", new String[]{"java.lang.String"}, "int");
		int result = this.proxy.configTeamId(teamId);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","configTeamId", new String[]{"java.lang.String"}, "int");
		return result;
	}

	/**
	 * One of two disableMicrophone overloads. They are told apart by separate identifier strings
	 * and by the parameter type arrays sent to the monitor.
	 */
	@Override
	public int disableMicrophone(android.app.Activity context, boolean disable) {
		// Booleans are encoded as a Byte rather than a Boolean. For example, disable=true is
		// passed as Byte 1 and false as Byte 0, so a patch must read the argument as a byte flag.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context,new Byte(disable?(byte)1:(byte)0)}, this, changeQuickRedirect, false, "2be9578210142a5a0bb56217919d5922");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","disableMicrophone", new String[]{"android.app.Activity","boolean"}, "int");
		int result = this.proxy.disableMicrophone(context,disable);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","disableMicrophone", new String[]{"android.app.Activity","boolean"}, "int");
		return result;
	}

	/**
	 * The Activity-free overload. It uses the same Byte encoding of the flag but a single-element
	 * argument array.
	 */
	@Override
	public int disableMicrophone(boolean disable) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(disable?(byte)1:(byte)0)}, this, changeQuickRedirect, false, "f95429eb268d6773c83bf067f7bd1718");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","disableMicrophone", new String[]{"boolean"}, "int");
		int result = this.proxy.disableMicrophone(disable);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","disableMicrophone", new String[]{"boolean"}, "int");
		return result;
	}

	/**
	 * The Activity is passed through in the patch arguments and to the delegate. Only the boolean
	 * is re-encoded, as Byte 1 or 0.
	 */
	@Override
	public int enableLocalAudio(android.app.Activity context, boolean enable) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context,new Byte(enable?(byte)1:(byte)0)}, this, changeQuickRedirect, false, "a27fd81e4d1dd5cf19e0e9f7b017968f");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","enableLocalAudio", new String[]{"android.app.Activity","boolean"}, "int");
		int result = this.proxy.enableLocalAudio(context,enable);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","enableLocalAudio", new String[]{"android.app.Activity","boolean"}, "int");
		return result;
	}

	/**
	 * Follows the single-boolean pattern. A true flag reaches the patch check as Byte 1.
	 */
	@Override
	public int enableRangeAudio(boolean enable) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(enable?(byte)1:(byte)0)}, this, changeQuickRedirect, false, "d89d92ddf653b3e9360cd206227f21f3");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","enableRangeAudio", new String[]{"boolean"}, "int");
		int result = this.proxy.enableRangeAudio(enable);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","enableRangeAudio", new String[]{"boolean"}, "int");
		return result;
	}

	/**
	 * The RtcConfig goes to the delegate unchanged. When a patch intercepts, the delegate's init
	 * is never called on this path.
	 */
	@Override
	public void init(com.bytedance.ttgame.module.rtc.api.RtcConfig rtcConfig) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rtcConfig}, this, changeQuickRedirect, false, "9ad7c90034eacd76d0b793e14db0bca9");
		if (patchProxyResult != null) {
			return;
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","init", new String[]{"com.bytedance.ttgame.module.rtc.api.RtcConfig"}, "void");
		this.proxy.init(rtcConfig);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","init", new String[]{"com.bytedance.ttgame.module.rtc.api.RtcConfig"}, "void");
	}

	/**
	 * The largest argument list. The five values keep declaration order in the patch array, and
	 * the monitor type array lists the same five type names in the same order.
	 */
	@Override
	public void joinRoom(android.app.Activity context, java.lang.String roomId, java.lang.String token, java.lang.String uid, com.bytedance.ttgame.module.rtc.api.AudioCallback audioCallback) {
		// Object arguments are added without boxing. A null roomId, token, uid or callback is
		// carried through as a null array element.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context,roomId,token,uid,audioCallback}, this, changeQuickRedirect, false, "9a2134a8fe661883d312cbb7cbed1b82");
		if (patchProxyResult != null) {
			return;
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","joinRoom", new String[]{"android.app.Activity","java.lang.String","java.lang.String","java.lang.String","com.bytedance.ttgame.module.rtc.api.AudioCallback"}, "void");
		this.proxy.joinRoom(context,roomId,token,uid,audioCallback);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","joinRoom", new String[]{"android.app.Activity","java.lang.String","java.lang.String","java.lang.String","com.bytedance.ttgame.module.rtc.api.AudioCallback"}, "void");
	}

	/**
	 * A method with no parameters still goes through the patch check and the monitor.
	 */
	@Override
	public void leaveRoom() {
		// An empty Object array is passed, and the monitor receives an empty parameter type array
		// to match.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "11fe1c31a468ae77866c112a34562d1a");
		if (patchProxyResult != null) {
			return;
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","leaveRoom", new String[]{}, "void");
		this.proxy.leaveRoom();
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","leaveRoom", new String[]{}, "void");
	}

	/**
	 * The mute flag uses the same Byte 1/0 encoding as the other boolean methods.
	 */
	@Override
	public int muteAllUsers(boolean mute) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(mute?(byte)1:(byte)0)}, this, changeQuickRedirect, false, "688d5dd07807903df6b584f07a8b45ab");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","muteAllUsers", new String[]{"boolean"}, "int");
		int result = this.proxy.muteAllUsers(mute);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","muteAllUsers", new String[]{"boolean"}, "int");
		return result;
	}

	/**
	 * Mixes the two encodings: the user id String goes in as is, then the flag as a Byte. For
	 * example, ("u1", true) becomes {"u1", Byte 1}.
	 */
	@Override
	public int muteUserByUid(java.lang.String user_id, boolean mute) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{user_id,new Byte(mute?(byte)1:(byte)0)}, this, changeQuickRedirect, false, "1f8c74c1b9df56d9697fc4fc36c512b7");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","muteUserByUid", new String[]{"java.lang.String","boolean"}, "int");
		int result = this.proxy.muteUserByUid(user_id,mute);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","muteUserByUid", new String[]{"java.lang.String","boolean"}, "int");
		return result;
	}

	/**
	 * The token is forwarded without any checks. Any validation is left to the delegate or to an
	 * intercepting patch.
	 */
	@Override
	public int renewToken(java.lang.String token) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, "86319330565652322e928730bec2c9d0");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","renewToken", new String[]{"java.lang.String"}, "int");
		int result = this.proxy.renewToken(token);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","renewToken", new String[]{"java.lang.String"}, "int");
		return result;
	}

	/**
	 * Void and single-argument. An intercepting patch skips both the monitor and the delegate.
	 */
	@Override
	public void setAudioPerfProfile(com.bytedance.ttgame.module.rtc.api.AudioPerfProfile audioPerfProfile) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{audioPerfProfile}, this, changeQuickRedirect, false, "76f7e9ec6183c54831029c2c59581ea1");
		if (patchProxyResult != null) {
			return;
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setAudioPerfProfile", new String[]{"com.bytedance.ttgame.module.rtc.api.AudioPerfProfile"}, "void");
		this.proxy.setAudioPerfProfile(audioPerfProfile);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setAudioPerfProfile", new String[]{"com.bytedance.ttgame.module.rtc.api.AudioPerfProfile"}, "void");
	}

	/**
	 * The RangeAudioMode value is passed through as an object. The monitor records its fully
	 * qualified type name.
	 */
	@Override
	public int setAudioReceiveMode(com.bytedance.ttgame.module.rtc.api.RangeAudioMode rangeAudioMode) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rangeAudioMode}, this, changeQuickRedirect, false, "e72e61675a106c22898a37536fcd243d");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setAudioReceiveMode", new String[]{"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
		int result = this.proxy.setAudioReceiveMode(rangeAudioMode);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setAudioReceiveMode", new String[]{"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
		return result;
	}

	/**
	 * The Activity overload of setAudioSendMode. Its separate identifier string and two-element
	 * type array keep it distinct from the single-argument version below.
	 */
	@Override
	public int setAudioSendMode(android.app.Activity context, com.bytedance.ttgame.module.rtc.api.RangeAudioMode rangeAudioMode) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context,rangeAudioMode}, this, changeQuickRedirect, false, "05129fd014274f9d8e51026d45f0c3c2");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setAudioSendMode", new String[]{"android.app.Activity","com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
		int result = this.proxy.setAudioSendMode(context,rangeAudioMode);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setAudioSendMode", new String[]{"android.app.Activity","com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
		return result;
	}

	/**
	 * Single-argument overload. Changing either setAudioSendMode signature means updating its
	 * argument array, identifier string and both monitor type arrays together.
	 */
	@Override
	public int setAudioSendMode(com.bytedance.ttgame.module.rtc.api.RangeAudioMode rangeAudioMode) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rangeAudioMode}, this, changeQuickRedirect, false, "d48d1ec9e0803502799f6a13be5a4305");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setAudioSendMode", new String[]{"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
		int result = this.proxy.setAudioSendMode(rangeAudioMode);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setAudioSendMode", new String[]{"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
		return result;
	}

	/**
	 * The role int is boxed and forwarded. Nothing here checks its range.
	 */
	@Override
	public int setClientRole(int role) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(role)}, this, changeQuickRedirect, false, "d61a2808af6e5f7d62fdd08ef5857648");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setClientRole", new String[]{"int"}, "int");
		int result = this.proxy.setClientRole(role);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setClientRole", new String[]{"int"}, "int");
		return result;
	}

	/**
	 * Same Byte flag encoding. The boolean is never passed as a Boolean anywhere in this class.
	 */
	@Override
	public int setDefaultLocalAudioEnable(boolean enable) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(enable?(byte)1:(byte)0)}, this, changeQuickRedirect, false, "ee6a1a1ffc4ef32374365c722544b54d");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setDefaultLocalAudioEnable", new String[]{"boolean"}, "int");
		int result = this.proxy.setDefaultLocalAudioEnable(enable);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","setDefaultLocalAudioEnable", new String[]{"boolean"}, "int");
		return result;
	}

	/**
	 * The two bounds are forwarded in min, max order. Nothing here checks that min is at most max.
	 */
	@Override
	public int updateAudioReceiveRange(int min, int max) {
		// Each int is boxed separately, so (10, 100) becomes {Integer 10, Integer 100} in the
		// patch arguments.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(min),new Integer(max)}, this, changeQuickRedirect, false, "640b57b9792bfbe37378610a93cd8048");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","updateAudioReceiveRange", new String[]{"int","int"}, "int");
		int result = this.proxy.updateAudioReceiveRange(min,max);
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","updateAudioReceiveRange", new String[]{"int","int"}, "int");
		return result;
	}

	/**
	 * The three coordinates are boxed in x, y, z order, for example {Integer 1, Integer 2, Integer
	 * 3} for (1, 2, 3), and then forwarded to the delegate in that same order.
	 */
	@Override
	public int updateSelfPosition(int x, int y, int z) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(x),new Integer(y),new Integer(z)}, this, changeQuickRedirect, false, "3dedf036bebf113860562a51420c5c45");
		if (patchProxyResult != null) {
			return ((java.lang.Integer) patchProxyResult.result).intValue();
		}
		this.proxy.moduleApiMonitor.onProxyApiEnter("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","updateSelfPosition", new String[]{"int","int","int"}, "int");
		int result = this.proxy.updateSelfPosition(x,y,z);
		// The exit call closes the monitor bracket for this method, as in every other method of
		// the class, before the delegate's value is returned.
		this.proxy.moduleApiMonitor.onProxyApiExit("rtc:impl:DEFAULT","com.bytedance.ttgame.module.rtc.api.IRtcService","com.bytedance.ttgame.module.rtc.RtcService","updateSelfPosition", new String[]{"int","int","int"}, "int");
		return result;
	}


}
