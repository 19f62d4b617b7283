/*
 * Robolectric tests that check the built app's manifest and resources: the launcher activity's
 * title and theme, the app icon and banner, the push permission and Play Services metadata, and
 * every generated resource id. The fields give each test the application context, its package
 * manager and package name, which the runner prepares before each test instance is made.
 */
package com.jalroza.zombieshootingsurvival;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.pm.*;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();
    private final String pkg = app.getPackageName();

    @Test
    public void launchOpensThePlayerWithTitleAndTheme() throws Exception {
        // The launcher is found from the manifest rather than named here; a null intent makes the
        // next line throw and fail the test.
        var launch = pm.getLaunchIntentForPackage(pkg);
        // asSubclass throws if the launcher class is not an Activity, and setup drives it through
        // create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        assertEquals(app.getString(R.string.app_name), activity.getTitle());
        assertEquals(R.style.UnityThemeSelector, pm.getActivityInfo(activity.getComponentName(), 0).getThemeResource());
        assertEquals(R.drawable.app_icon, app.getApplicationInfo().icon);
        assertEquals(R.drawable.app_banner, app.getApplicationInfo().banner);
    }

    @Test
    public void declaresPushPermissionAndPlayServicesSettings() throws Exception {
        String push = Manifest.permission.C2D_MESSAGE;
        // The permission must be declared with signature protection and also requested by the same
        // package.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(push, 0).protectionLevel);
        assertTrue(Arrays.asList(pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions).contains(push));
        var meta = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData;
        // Manifest metadata must equal these resource values, so both must change together.
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), meta.getInt("com.google.android.gms.version"));
        assertEquals(app.getString(R.string.app_id), meta.getString("com.google.android.gms.games.APP_ID"));
    }

    @Test
    public void everyIdInBothRClassesResolvesToItsResource() throws Exception {
        var res = app.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.unity3d.ads.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (var field : type.getFields()) {
                    // Ids are static fields, so the receiver is null.
                    int id = field.getInt(null);
                    String name = type.getSimpleName();
                    // Library ids must resolve under the app's own package name.
                    assertEquals(pkg + ":" + name + "/" + field.getName(), res.getResourceName(id));
                    assertNotNull(switch (name) {
                        case "string" -> res.getString(id);
                        case "bool" -> res.getBoolean(id);
                        case "integer" -> res.getInteger(id);
                        case "drawable" -> res.getDrawable(id, null);
                        case "xml" -> res.getXml(id);
                        // Other types, such as styles, pass only if the style sets windowNoTitle
                        // to true; otherwise null fails the check.
                        default -> res.newTheme().obtainStyledAttributes(id, new int[] {android.R.attr.windowNoTitle}).getBoolean(0, false) ? id : null;
                    });
                }
            }
        }
    }
}
