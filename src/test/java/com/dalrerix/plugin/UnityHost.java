/*
 * Stands in for the Unity engine: it reads a file of calls, one per line, from the path in system
 * property calls, and invokes each on a started Game2KuaiBaoActivity. Robolectric's log goes to
 * standard out. After each call the main looper is drained, then any return value, thrown cause,
 * new toast and started intent data are printed.
 */
package com.dalrerix.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The start: plays Unity's part (see README). */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<Game2KuaiBaoActivity> controller =
                Robolectric.buildActivity(Game2KuaiBaoActivity.class).setup();
        Game2KuaiBaoActivity activity = controller.get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            System.out.println("> " + line);
            String[] words = line.split(" ", 2);
            int toasts = ShadowToast.shownToastCount();
            try {
                // The first public method with that name is taken, so only one of a set of
                // overloads can be reached; an unknown name prints as NoSuchMethodException.
                Method method = Arrays.stream(activity.getClass().getMethods()).filter(m -> m.getName().equals(words[0]))
                        .findFirst().orElseThrow(() -> new NoSuchMethodException(words[0]));
                Object[] args = new Object[method.getParameterCount()];
                // Missing arguments become empty strings. Splitting with a limit keeps the rest of
                // the line in the last argument, so "ShowAd u1 a b" gives "u1" and "a b".
                Arrays.fill(args, "");
                if (words.length > 1 && args.length > 0) {
                    String[] given = words[1].split(" ", args.length);
                    System.arraycopy(given, 0, args, 0, given.length);
                }
                Object value = method.invoke(activity, args);
                // Runs posted work, such as the stub ad's load answer, before results are printed.
                shadowOf(Looper.getMainLooper()).idle();
                if (method.getReturnType() != void.class)
                    System.out.println("= " + value);
            } catch (ReflectiveOperationException e) {
                // For an exception thrown by the method itself, its cause is printed rather than
                // the reflection wrapper.
                System.out.println("! " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
            if (ShadowToast.shownToastCount() > toasts)
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
                System.out.println("start: " + started.getData());
        }
        controller.destroy();
    }
}
