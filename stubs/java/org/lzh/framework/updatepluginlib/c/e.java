// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: checks a
// downloaded APK against the update's MD5, when one is given (shrunk e).
package org.lzh.framework.updatepluginlib.c;

import org.lzh.framework.updatepluginlib.d.b;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class e {

    public void check(b update, File file) throws Exception {
        String expected = update.getMd5();
        if (expected == null || expected.isEmpty()) {
            return;
        }
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        String actual = String.format("%032x", new BigInteger(1, digest.digest()));
        if (!actual.equalsIgnoreCase(expected)) {
            throw new IOException("MD5 mismatch: " + actual);
        }
    }
}
