/*
 * Checks that tapping scan on TestClassActivity asks for coarse and fine location in one request,
 * and that GPS updates are registered only once fine location is granted and dropped again on
 * destroy. Both tests go through scanAndGrant, which plays the system's part: it reads the request
 * as an activity started for result, grants permissions on the shadow application, feeds the
 * request back as the result and runs the main looper before reading the GPS listeners.
 */
package com.synovo.fl.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.synovo.sjsxm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestClassActivityTest {

    /**
     * Order matters: the request's names are compared as a list against this array, so the
     * activity must ask for coarse before fine.
     */
    private final String[] coarseFine = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /** Taps scan, which asks for both location permissions, grants those given and returns the GPS listeners. */
    private List<?> scanAndGrant(TestClassActivity activity, String... granted) {
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        activity.findViewById(R.id.scan).performClick();
        // Idles the main looper so work posted by the click runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertEquals(List.of(coarseFine),
                List.of(request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        // Nothing listens to GPS before the grant, so any listener found later comes from handling
        // the permission result.
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());

        shadowOf(activity.getApplication()).grantPermissions(granted);
        // The grant only counts once the request comes back as a result, which is what makes the
        // activity check permissions again.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER);
    }

    @Test
    public void scanAsksForBothLocationPermissionsThenRegistersForGpsUntilDestroyed() {
        ActivityController<TestClassActivity> screen = Robolectric.buildActivity(TestClassActivity.class).setup();
        assertEquals(1, scanAndGrant(screen.get(), coarseFine).size());
        // The controller walks the lifecycle in order, and destroy must leave no GPS listener
        // behind.
        screen.pause().stop().destroy();
        LocationManager locations = (LocationManager) screen.get().getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void coarseAloneRegistersNothing() {
        TestClassActivity activity = Robolectric.buildActivity(TestClassActivity.class).setup().get();
        // coarseFine[0] is the coarse permission, so fine stays denied and no GPS listener may be
        // registered.
        assertTrue(scanAndGrant(activity, coarseFine[0]).isEmpty());
    }
}
