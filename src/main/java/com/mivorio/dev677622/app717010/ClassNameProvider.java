/*
 * Contract for getting an array of class names, given a Context.
 */
package com.mivorio.dev677622.app717010;

import android.content.Context;

public interface ClassNameProvider {

	String[] getClassNamesArray(Context context);

}
