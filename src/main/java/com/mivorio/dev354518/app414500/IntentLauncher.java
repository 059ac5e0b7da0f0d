/*
 * Starts screens by passing an IntentStarter to AdHelper.launch after AdHelper.prepare.
 * launchActivityByName resolves a class name inside the app's package; it launches the class as an
 * activity, or for any other class calls its runIntent methods reflectively.
 */
package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class IntentLauncher {
	
	/**
	 * AdHelper.prepare runs before launch, and launch starts intent through IntentStarter.
	 */
	public static void launchIntent(final Activity activity,
			final Intent intent) 
	{
		AdHelper.prepare();
		AdHelper.launch(activity,
				new IntentStarter(activity, intent));
	}
	
	public static void launchActivityByName(final Activity activity, 
	        final String className, final String ga_label) {
		final String packageName = activity.getPackageName();		
		// For example, package a.b and className Main give the class name a.b.Main.
		final String name = packageName + "." + className;
		try {
		    final Class<?> cls = Class.forName(name);
		    if (Activity.class.isAssignableFrom(cls)) {
                final Intent i = new Intent(activity, cls);
                // CLEAR_TOP means that if the activity already runs in the task, the activities
                // above it are finished and it is brought forward.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AdHelper.prepare();
                AdHelper.launch(activity, new IntentStarter(activity, i));
		    } else {
	            // Not an activity: call its runIntent method instead.
	            final Object instance = cls.newInstance();
	            final Method[] declaredMethods = cls.getDeclaredMethods();
	            for (final Method method : declaredMethods) {
	            		// Every declared method named runIntent is invoked with the activity.
	            		// ga_label is tracked only after a call returns normally, and an exception
	            		// thrown inside the method is swallowed.
	            		if (method.getName().equals("runIntent")) {
                        try {
                            method.invoke(instance, activity);
                            AnalyticsHelper.trackView(ga_label);
                        } catch (InvocationTargetException e) {
                            // ignored
                        }
	            		}
	            }
		    }
        } catch (final ClassNotFoundException e) {
            // An unknown class is only logged; nothing is launched.
            final String message = "Unknown class '"
                    + name + "' for '" + ga_label
                    + "' activity.";
            Log.e("IntentLauncher", message);
        } catch (final InstantiationException e) {
            // ignored
        } catch (final IllegalAccessException e) {
            // ignored
        }
	}

}
