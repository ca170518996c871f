/*
 * Waits about two seconds in 100 ms steps, then opens A_Main and finishes the splash screen.
 * Because the last step sits in finally, an interruption also moves on to A_Main at once.
 */
package max.birds.sounds;

import android.content.Intent;

final class SplashThread extends Thread {
    int elapsed = 0;
    final A_Splash splash;

    SplashThread(A_Splash splash) {
        this.splash = splash;
    }

    public final void run() {
        try {
            super.run();
            while (elapsed < 2000) {
                sleep(100L);
                elapsed += 100;
            }

        } catch (Exception e) {
            System.out.println("EXc=" + e);
        } finally {
            Intent intent = new Intent(splash, A_Main.class);
            splash.startActivity(intent);
            splash.finish();
        }
    }
}
