package flashlight.feature;

import androidx.fragment.app.F_2;
import androidx.fragment.app.Fragment;

public class FragmentNavigator {

	public void addFragment(androidx.appcompat.app.c_2 activity, Fragment fragment) {
		F_2 transaction = activity.V().o();
		// The fragment is added with no tag, so it can only be removed by reference.
		transaction.b(R.id.container, fragment, null);
		transaction.f();
	}

	public void removeFragment(androidx.appcompat.app.c_2 activity, Fragment fragment) {
		F_2 transaction = activity.V().o();
		transaction.l(fragment);
		transaction.f();
	}
}
