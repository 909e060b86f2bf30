package com.batch.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Util to evaluate condition
 *
 */
public final class ConditionEvaluator 
{	
	/*
	 * Evaluation
	 */
	
	/**
	 * Evaluate the condition according to its type
	 * @param condition
	 * @param context
	 * @return Evaluation result
	 */
	public static boolean evaluate(Condition condition, Context context) 
	{
		boolean result;
		
		switch (condition.type) 
		{
		case APP:
			result = ConditionEvaluator.evaluateApp(condition, context.getApplicationContext());
			break;

		case SCHEME:
			result = ConditionEvaluator.evaluateScheme(condition, context.getApplicationContext());
			break;
			
		// Reached only if a constant is added to ConditionType without a matching branch here.
		default:
			throw new IllegalStateException("Unable to resolve condition of type " + condition.type.toString());
		}
		
		return result;
	}
	
	/**
	 * Evaluate a condition of type app
	 * @param condition
	 * @param context
	 * @return Boolean
	 */
	private static boolean evaluateApp(Condition condition, Context context)
	{
		// Guards against a SCHEME condition, whose value would otherwise be read as a package
		// name.
		if (condition.type != Condition.ConditionType.APP)
		{
			throw new IllegalStateException("You should not call this method with another condition than an app");
		}
		
		return ConditionEvaluator.isAppInstalled(condition.value, context);
	}
	
	/**
	 * Evaluate a condition of type scheme
	 * If the URI is interceptable, the condition is evaluated to true
	 * @param condition
	 * @param context
	 * @return Boolean
	 */
	private static boolean evaluateScheme(Condition condition, Context context)
	{
		boolean evaluationResult = false;
		
		try
		{
			// True when at least one activity resolves an ACTION_VIEW intent for the URI; any
			// failure is logged and gives false.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(condition.value));
			evaluationResult = context.getPackageManager().queryIntentActivities(i, 0).size() > 0;
		}
		catch (Exception e)
		{
			Logger.error("Error while evaluating scheme " + condition.value, e);
		}
		
		return evaluationResult;
	}
	
	/*
	 * Package utils
	 */
	
	/**
	 * Check if an application is installed by its package name
	 * @param appPackageName
	 * @param context
	 * @return Is the app installed ?
	 */
	public static boolean isAppInstalled(String appPackageName, Context context)
	{		
		try 
		{
			// Only whether this throws matters; the returned PackageInfo is unused.
			// NameNotFoundException means not installed, and other failures are logged, both
			// giving false.
			context.getPackageManager().getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
	    	
	    	// APP EXISTS - SUCCESS!
	    	return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
	    	// APP NOT EXISTING - Ignoring exception
		}
		catch (Exception e)
		{
			Logger.error("Error while retreiving if app is installed : " + appPackageName + ". Returning false", e);
		}
		
		return false;
	}
}
