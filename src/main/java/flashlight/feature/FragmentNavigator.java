/*
 * Adds a fragment to the activity's R.id.container or removes it, each in its own transaction;
 * commit schedules the change rather than applying it at once.
 */
package flashlight.feature;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

public class FragmentNavigator {

	public void addFragment(androidx.appcompat.app.AppCompatActivity activity, Fragment fragment) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.container, fragment, null);
		transaction.commit();
	}

	public void removeFragment(androidx.appcompat.app.AppCompatActivity activity, Fragment fragment) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.remove(fragment);
		transaction.commit();
	}
}
