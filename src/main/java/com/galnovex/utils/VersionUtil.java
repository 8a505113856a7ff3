/*
 * Compares two dot-separated version strings part by part as integers: any part that fails to
 * parse counts as 0, and the shorter list is padded with zeros so that both lists have the same
 * length.
 */
package com.galnovex.utils;

import java.util.ArrayList;
import java.util.List;

public class VersionUtil {
	/**
	 * Returns -1, 0 or 1; if either argument is null, the result is 0.
	 */
	public static int compareVersion(String v1, String v2) {
		int result = 0;
		if (v1 != null && v2 != null) {
			String[] ver1Info = v1.split("\\.");
			String[] ver2Info = v2.split("\\.");

			// convert each version info message to a int list, to remove some
			// abnormal thing like "beta" etc.
			List<Integer> ver1IntList = new ArrayList<Integer>();
			List<Integer> ver2IntList = new ArrayList<Integer>();
			for (int i = 0; i < ver1Info.length; i++) {
				try {
					ver1IntList.add(Integer.parseInt(ver1Info[i]));
				} catch (Exception e) {
					// For example, "1.beta" becomes [1, 0], so it equals "1.0".
					ver1IntList.add(0);
				}
			}
			for (int i = 0; i < ver2Info.length; i++) {
				try {
					ver2IntList.add(Integer.parseInt(ver2Info[i]));
				} catch (Exception e) {
					ver2IntList.add(0);
				}
			}

			// to keep the same size
			while (ver1IntList.size() < ver2IntList.size()) {
				ver1IntList.add(0);
			}
			while (ver1IntList.size() > ver2IntList.size()) {
				ver2IntList.add(0);
			}

			// For example, "1.2" against "1.10" compares 2 with 10 and gives -1, while "1" against
			// "1.0" gives 0 after padding.
			for (int i = 0; i < ver1IntList.size(); i++) {
				if (ver1IntList.get(i) < ver2IntList.get(i)) {
					result = -1;
					break;
				} else if (ver1IntList.get(i) > ver2IntList.get(i)) {
					result = 1;
					break;
				}
			}
		}
		return result;
	}
}
