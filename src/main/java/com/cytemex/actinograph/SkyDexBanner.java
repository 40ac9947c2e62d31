/*
 * RelativeLayout that fills itself with an ad view created by reflection once the
 * OnDexLoadedListenerImp passed to e receives success(). On success it instantiates a class named
 * by g.j, adds it at full size and attaches a dynamic Proxy. The Proxy's InvocationHandlerImp maps
 * callback method names to SkyDexBannerListener calls. Local failures go through reportFailure,
 * which notifies at most once.
 */
package com.cytemex.actinograph;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SkyDexBanner extends RelativeLayout {

	private e loader = null;
	private SkyDexBannerListener listener = null;
	private View adView =null;
	private boolean failureReported = false;
	public SkyDexBanner(Context context,String appId,String posId) {
		super(context);
		loader = new e(context, new OnDexLoadedListenerImp(context, appId,posId));
	}
	
	private void reportFailure(String code)
	{
		// The flag is set even when no listener is attached, so a failure before setListener is
		// never delivered later.
		if (!failureReported && listener != null)
		{
			listener.onAdFailed(code);
		}
		failureReported = true;
	}
	
	public void setListener(SkyDexBannerListener listener)
	{
		this.listener = listener;
	}
	
	class OnDexLoadedListenerImp implements OnDexLoadedListener {
		Context context = null;
		String appId = null;
		String posId = null;
		OnDexLoadedListenerImp(Context context,String appId,String posId) {
			this.context = context;
			this.appId = appId;
			this.posId = posId;
		}
		
		public void success() {
			try {
				e.a(context, ":xjfW38p68ta0QNmtrhgyuQXckOVynAK2Eb1KnUCGCig=", appId);
				String adClassName = g.j(":xjfW38p68ta0QNmtrhgyuQXckOVynAK2Eb1KnUCGCig=");
				// The class is loaded and initialised through the class loader e.m. Its (Context,
				// String) constructor is then opened with setAccessible and called with posId.
				Class<?> adClz = Class.forName(adClassName, true, e.m);
				Constructor<?> adConstructor = adClz.getDeclaredConstructor(Context.class, String.class);
				adConstructor.setAccessible(true);
				adView = (View) adConstructor.newInstance(context,posId);
				// The ad view fills the banner in both dimensions.
				addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
				// Events go to the listener set when each arrives; with none set they are dropped.
				setListenerByReflect(listener);
			} catch (Exception ex) {
				// Any reflection or construction failure is reported as "ad-req-excep", and the
				// exception is also passed to e.a.
				ex.printStackTrace();
				reportFailure("ad-req-excep");
				e.a(context, "ba", ex);
			}
		}

		public void failed() {
			// Reported as "get-cla-fail", subject to the once-only rule in reportFailure.
			reportFailure("get-cla-fail");
		}
	}
	
	void invokeSetListener(String objName,Object invokeObj,Object listenerObj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		String className = g.j(objName);
		Class<?> objClass = Class.forName(className, true, e.m);
		Class<?> listenerClass = Class.forName(g.j("xjfW38p68ta0QNmtrhgyuSmynzsU+1qOqKklYPmEk5s="), true, e.m);
		// getMethod finds only public setListener methods, inherited ones included, whose single
		// parameter is exactly the listener interface type.
		Method method = objClass.getMethod("setListener", listenerClass);
		method.invoke(invokeObj, listenerObj);
		
	}
	
	private void setListenerByReflect(SkyDexBannerListener bannerListener) {
		try {
			Class<?> listenerClass = Class.forName(g.j("xjfW38p68ta0QNmtrhgyuSmynzsU+1qOqKklYPmEk5s="), true, e.m);
			// The Proxy implements the resolved listener interface at runtime and routes every
			// call to InvocationHandlerImp.
			Object listenerObj = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[] { listenerClass },
					new InvocationHandlerImp());
			invokeSetListener(":xjfW38p68ta0QNmtrhgyuQXckOVynAK2Eb1KnUCGCig=", adView, listenerObj);
		} catch (Exception ex) {
			// Failures are only printed: the ad view stays in place, but no events reach the
			// listener and reportFailure is not called.
			ex.printStackTrace();
		}
	}

	class InvocationHandlerImp implements InvocationHandler {
		InvocationHandlerImp() {
		}

		public Object invoke(Object proxy, Method m, Object[] args) {
			String method = m.getName();
			// With no listener attached, every callback is dropped and null returned.
			if (listener == null) {
				return null;
			}
			// Each callback is chosen by comparing the invoked method's name with g.j results for
			// fixed strings; unmatched names do nothing.
			if (method.equals(g.j("/t7A9NbyipwjZp9V2hZGaA=="))) {
				listener.onAdReady();
			} else if (method.equals(g.j("SXH7I9V9c2gypxN+lakQ2A=="))) {
                listener.onAdShow();
			} else if (method.equals(g.j("egW0P7M5c58VGzC+m6YqWw=="))) {
                listener.onAdClick();
			} else if (method.equals(g.j("fu8mmK4wm/RaJ0WmewGDcw=="))) {
				String code = "remote callback adfail";
				// The first argument, when present, becomes the failure code; otherwise a fixed
				// message is used. This path bypasses reportFailure, so it is not limited to one
				// report.
				if(args.length>0){
					code = (String) args[0];
				}
                listener.onAdFailed(code);
			} else if (method.equals(g.j("Movq4DkROj5CY4LpgPYm1Q=="))) {
                listener.onAdClose();
			} 
			return null;
		}
	}

}
