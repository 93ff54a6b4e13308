/*
 * Scans a module object's own declared methods by reflection and builds a description record for
 * each one carrying the Gumiho or GBridge method annotation. Each record goes into a map the
 * caller owns, keyed by call name. Both register methods write into that map as they go, so if one
 * throws partway, entries added before the failure stay. invokeMethod then calls a stored Method
 * on its target with a caller-built argument list.
 */
package com.bytedance.ttgame.framework.gumiho.bridge.utils;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.framework.gbridge.IBridgeModule;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.model.MethodInfo;
import com.bytedance.ttgame.framework.gbridge.model.ParamInfo;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeHost;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeContext;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeMethod;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeParam;
import com.bytedance.ttgame.framework.gumiho.bridge.exception.DuplicateMethodException;
import com.bytedance.ttgame.framework.gumiho.bridge.exception.InvalidParamAnnotationException;
import com.bytedance.ttgame.framework.gumiho.bridge.model.BridgeMethodInfo;
import com.bytedance.ttgame.framework.gumiho.bridge.model.BridgeParamInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BridgeMethods {
	public static void registerGumihoMethods(BridgeHost module, Map<String, BridgeMethodInfo> registeredMethods) throws DuplicateMethodException, InvalidParamAnnotationException {
		// getDeclaredMethods returns only methods declared by the module's concrete class, so
		// annotated methods inherited from a superclass are not registered; its order is
		// unspecified, so with a name clash either method may be the one registered.
		for (Method method : module.getClass().getDeclaredMethods()) {
			GumihoBridgeMethod annotation = method.getAnnotation(GumihoBridgeMethod.class);
			if (null != annotation) {
				BridgeMethodInfo info = new BridgeMethodInfo();
				info.setSync(annotation.isSync());
				// An empty name, the annotation default, falls back to the Java method name, e.g.
				// a method getUser annotated with no name registers as "getUser".
				if (!TextUtils.isEmpty(annotation.name())) {
					info.setName(annotation.name());
				} else {
					info.setName(method.getName());
				}
				List<BridgeParamInfo> params = new ArrayList<>();
				Class<?>[] methodParamTypes = method.getParameterTypes();
				Annotation[][] methodParamAnnotations = method.getParameterAnnotations();
				if (null != methodParamAnnotations && null != methodParamTypes) {
					// Method.getParameterAnnotations returns one array per parameter, empty when a
					// parameter has none, so tempIndex stays equal to i.
					int tempIndex = 0;
					for (int i = 0; i < methodParamAnnotations.length; i++) {
						Annotation[] paramAnnotations = methodParamAnnotations[i];
						if (null != paramAnnotations) {
							// Each annotation yields one entry, so an unannotated parameter
							// contributes nothing; e.g. (@GumihoBridgeContext Context c,
							// @GumihoBridgeParam("id") int id, String s) gives ["" Context, "id"
							// int].
							for (Annotation paramAnnotation : paramAnnotations) {
								BridgeParamInfo param = new BridgeParamInfo();
								if (paramAnnotation instanceof GumihoBridgeParam) {
									GumihoBridgeParam gBridgeParam = (GumihoBridgeParam) paramAnnotation;
									param.setName(gBridgeParam.value());
								} else if (paramAnnotation instanceof GumihoBridgeContext) {
									// Context params are registered without a call name
									param.setName("");
								} else {
									// Stops the whole scan; methods registered earlier in this
									// loop remain in the map.
									throw new InvalidParamAnnotationException("param annotation only support GumihoBridgeParam and GumihoBridgeContext");
								}
								param.setType(methodParamTypes[tempIndex].getName());
								param.setSimpleType(methodParamTypes[tempIndex].getSimpleName());
								param.setClazz(methodParamTypes[tempIndex]);
								params.add(param);
							}
							tempIndex++;
						}
					}
				}
				info.setMethod(method);
				info.setTarget(module);
				info.setParams(params);
				// Presence is checked in the shared map, so a clash with a module registered
				// earlier into the same map is caught too.
				if (registeredMethods.get(info.getName()) != null) {
					throw new DuplicateMethodException("Method:[" + info.getName() + "] exist,Make sure every method have different name.");
				}
				registeredMethods.put(info.getName(), info);
			}
		}
	}

	/**
	 * Same walk as registerGumihoMethods with GBridgeMethod and GBridgeParam, but other parameter
	 * annotations are not rejected: they still yield a ParamInfo whose setName is never called,
	 * and no Class is recorded.
	 */
	public static void registerGBridgeMethods(IBridgeModule module, Map<String, MethodInfo> registeredMethods) throws DuplicateMethodException {
		for (Method method : module.getClass().getDeclaredMethods()) {
			GBridgeMethod annotation = method.getAnnotation(GBridgeMethod.class);
			if (null != annotation) {
				MethodInfo info = new MethodInfo();
				info.setSync(annotation.sync());
				if (!TextUtils.isEmpty(annotation.callName())) {
					info.setCallName(annotation.callName());
				} else {
					info.setCallName(method.getName());
				}
				List<ParamInfo> params = new ArrayList<>();
				Class<?>[] methodParamTypes = method.getParameterTypes();
				Annotation[][] methodParamAnnotations = method.getParameterAnnotations();
				if (null != methodParamAnnotations && null != methodParamTypes) {
					int tempIndex = 0;
					for (int i = 0; i < methodParamAnnotations.length; i++) {
						Annotation[] paramAnnotations = methodParamAnnotations[i];
						if (null != paramAnnotations) {
							for (Annotation paramAnnotation : paramAnnotations) {
								ParamInfo param = new ParamInfo();
								if (paramAnnotation instanceof GBridgeParam) {
									GBridgeParam gBridgeParam = (GBridgeParam) paramAnnotation;
									param.setName(gBridgeParam.value());
								}
								param.setType(methodParamTypes[tempIndex].getName());
								param.setSimpleType(methodParamTypes[tempIndex].getSimpleName());
								params.add(param);
							}
							tempIndex++;
						}
					}
				}
				info.setMethod(method);
				info.setObj(module);
				info.setParams(params);
				if (registeredMethods.get(info.getCallName()) != null) {
					throw new DuplicateMethodException("Method:[" + info.getCallName() + "] exist,Make sure every method have different name.");
				}
				registeredMethods.put(info.getCallName(), info);
			}
		}
	}


	public static Object invokeMethod(Method targetMethod, Object target, List<Object> webViewCallParams) {
		Object resultObject = null;
		try {
			// Arguments are passed positionally, so the list must match the method's parameter
			// order and types.
			resultObject = targetMethod.invoke(target, webViewCallParams.toArray());
		} catch (Exception e) {
			// Every failure, including an exception thrown by the bridge method itself (wrapped in
			// InvocationTargetException) and an argument count or type mismatch, is logged and
			// yields null, the same result as a void method.
			Log.e("callMethod error", "" + e);
		}
		return resultObject;
	}
}
