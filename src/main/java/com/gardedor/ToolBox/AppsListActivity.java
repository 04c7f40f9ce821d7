/*
 * Shows a list of the activities that match a filter intent, by default main launcher activities,
 * sorted by display label, with each row showing label, package name and icon. onCreate first asks
 * the subclass to fill the shared info object through onConfigRequest, then builds the adapter,
 * whose constructor queries the package manager once with info's intent. Rows are either built in
 * code or inflated from a layout named in info, with view ids also looked up by name. The
 * package-name view carries the row's ResolveInfo as its tag, which a click reads to report
 * package, activity and label to onItemSelected.
 */
package com.gardedor.ToolBox;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedor.SpoofBrowser.classes.Tools;

import java.util.Collections;
import java.util.List;

public abstract class AppsListActivity extends ListActivity {
	AppListActivityListInfo info = new AppListActivityListInfo();
	/**
	 * View ids for the row built in code; when a custom layout is named, getView overwrites each
	 * with the id it resolves, so onListItemClick looks up the same views that were filled.
	 */
	int app = 500, icon = 600, pak = 700;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		// Configuration must come before the adapter is created, because the adapter's constructor
		// queries with info.intent and getView reads the layout and id names.
		onConfigRequest(b, info);
		// Calls the superclass directly because this class's own setListAdapter throws.
		super.setListAdapter(new AppsListActivityAdapter());
	}

	@Override
	public void setListAdapter(ListAdapter la) {
		throw new RuntimeException("This method is not supported") {
		};
	}

	@Override
	public ListAdapter getListAdapter() {
		throw new RuntimeException("This method is not supported") {
		};
	}

	protected abstract void onConfigRequest(Bundle savedState, AppListActivityListInfo listInfo);

	/**
	 * Passes a null bundle; the adapter built in onCreate is not recreated here, so its item list
	 * stays as it was.
	 */
	protected void wantConfigRequest() {
		onConfigRequest(null, info);
	}

	protected abstract void onItemSelected(View selectedView, String packageName, String activityName, String appName);

	@Override
	protected void onListItemClick(ListView l, View v, int pos, long id) {
		// Needs a row view with id pak that getView filled: its text is the package name and its
		// tag the ResolveInfo giving activity name and label; a row without it fails with a
		// NullPointerException.
		onItemSelected(v, ((TextView) v.findViewById(pak)).getText().toString(), ((ResolveInfo) v.findViewById(pak).getTag()).activityInfo.name, ((ResolveInfo) v.findViewById(pak).getTag()).loadLabel(getPackageManager()).toString());
	}

	public List<ResolveInfo> getLauncheableActivityList(PackageManager packageManager) {
		// Flags 0 means no extra match filtering or returned metadata.
		List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(
				info.intent, 0);
		Log.d("DEBUG", "resolveInfoList:" + resolveInfoList.size());
		return resolveInfoList;
	}

	public List<ResolveInfo> sortI(List<ResolveInfo> resolveInfo, PackageManager pm) {
		// Sorts the given list in place by loaded display label and returns the same list.
		Collections.sort(resolveInfo, new ResolveInfo.DisplayNameComparator(pm));
		return resolveInfo;
	}

	/**
	 * Holds resource names supplied by the subclass; a null layout name selects the row built in
	 * code, and a null id name leaves that view unfilled.
	 */
	public final class AppListActivityListInfo {
		String layoutName, appName, packageName, appIcon;
		Intent intent = new Intent(Intent.ACTION_MAIN, null)
			.addCategory(Intent.CATEGORY_LAUNCHER);

		protected AppListActivityListInfo() {
		}

		public void setLayoutName(String data) {
			layoutName = data;
		}

		public void setAppNameIdName(String data) {
			appName = data;
		}

		public void setPackageNameIdName(String data) {
			packageName = data;
		}

		public void setAppIconIdName(String data) {
			appIcon = data;
		}

		public String getLayoutName() {
			return layoutName;
		}

		public String getAppNameIdName() {
			return appName;
		}

		public String getPackageNameIdName() {
			return packageName;
		}

		public String getAppIconIdName() {
			return appIcon;
		}
		public Intent getFilterIntent(){
			return intent;
		}
		public void ResetFilterIntent(){
			// Replaces the filter with an Intent that has no action or category, so a subclass
			// must add its own filter before the adapter queries.
			intent=new Intent();
		}
	}

	private class AppsListActivityAdapter extends ArrayAdapter<ResolveInfo> {
		LayoutInflater mInflater;
		protected AppsListActivityAdapter() {
			// Resource id 0 is passed because getView always supplies its own row views.
			super(AppsListActivity.this, 0, sortI(getLauncheableActivityList(getPackageManager()), getPackageManager()));
			mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView mAppNam = null;
			TextView mPakNam = null;
			ImageView mAppIcon = null;
			// Inflates only when no recycled view is offered; a recycled row from the same layout
			// is refilled instead.
			if (convertView == null && info.layoutName != null) {
				convertView = mInflater.inflate(Tools.declareAndroidR("layout", info.layoutName, AppsListActivity.this), null);
			}
			ResolveInfo item = getItem(position);
			if (item != null) {
				// The code-built row is created anew on every call, whatever convertView holds.
				if (info.layoutName == null) {
					// [LinearLayout|<android.widget.ImageView>|<android.widget.TextView>]
					convertView = new LinearLayout(AppsListActivity.this);
					// LinearLayout(Horizontal;width=-1,height=50;)
					((LinearLayout) convertView).setOrientation(LinearLayout.HORIZONTAL);
					// The height of 50 is in pixels.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50);
					((LinearLayout) convertView).setLayoutParams(lp);
					// ImageView(id:icon)
					mAppIcon = new ImageView(AppsListActivity.this);
					mAppIcon.setId(icon);
					((LinearLayout) convertView).addView(mAppIcon);
					// LinearLayout(Vertical;width=-1,height=-1,center)
					LinearLayout ll = new LinearLayout(AppsListActivity.this);
					ll.setOrientation(LinearLayout.VERTICAL);
					ll.setGravity(Gravity.CENTER);
					lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					ll.setLayoutParams(lp);
					((LinearLayout) convertView).addView(ll);
					// TextView(id:app)
					mAppNam = new TextView(AppsListActivity.this);
					mAppNam.setTextAppearance(AppsListActivity.this, android.R.attr.textAppearanceMedium);
					mAppNam.setId(app);
					ll.addView(mAppNam);
					//TextView(id:pak)
					mPakNam=new TextView(AppsListActivity.this);
					mPakNam.setTextAppearance(AppsListActivity.this, android.R.attr.textAppearanceSmall);
					mPakNam.setId(pak);
					ll.addView(mPakNam);
				} else {
					if (info.appName != null) {
						// Assigning the looked-up id to the shared field keeps onListItemClick's
						// lookup of the same view in step.
						mAppNam = (TextView) convertView.findViewById(app = Tools.declareAndroidR("id", info.appName, AppsListActivity.this));
					}
					if (info.packageName != null) {
						mPakNam = (TextView) convertView.findViewById(pak = Tools.declareAndroidR("id", info.packageName, AppsListActivity.this));
					}
					if (info.appIcon != null) {
						mAppIcon = (ImageView) convertView.findViewById(icon = Tools.declareAndroidR("id", info.appIcon, AppsListActivity.this));
					}
				}
				if (mAppNam != null) {
					mAppNam.setText(item.loadLabel(getPackageManager()));
				}
				if (mPakNam != null) {
					mPakNam.setText(item.activityInfo.packageName);
					// The tag is what onListItemClick reads back for activity name and label.
					mPakNam.setTag(item);
				}
				if (mAppIcon != null) {
					mAppIcon.setImageDrawable(item.loadIcon(getPackageManager()));
				}
			}
			return convertView;
		}

	}

}
