package com.brabelio.tpw;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Host gap: PdfRenderer needs FileDescriptor.getOwnerId$, which a JVM lacks, and has no renderer
 * here; it refuses every file, so the screen takes its "can't open" path.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        throw new IOException("no PDF renderer under Robolectric");
    }
}
