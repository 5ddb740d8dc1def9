package os.imlive.main;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineExperiments;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.core.NativeCodeSetup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco on the JVM host (shadows named in robolectric.properties): its native library
 * (libimagepipeline: NativeMemoryChunk, the native transcoders) is built for Android and doesn't load
 * here, so the image pipeline takes the Java variants Fresco offers: byte buffers on the Java heap
 * (BufferMemoryChunk) and no native code.
 */
public final class FrescoOnHost {
    private FrescoOnHost() {
    }

    /** The memory chunk type every configuration gets: BUFFER_MEMORY. */
    @Implements(value = ImagePipelineConfig.class, isInAndroidSdk = false)
    public static class ShadowImagePipelineConfig {
        @Implementation
        protected static int getMemoryChunkType(ImagePipelineConfig.Builder builder, ImagePipelineExperiments experiments) {
            return MemoryChunkType.BUFFER_MEMORY;
        }
    }

    /** Fresco.initialize(...) asks for native code; the host has none. */
    @Implements(value = NativeCodeSetup.class, isInAndroidSdk = false)
    public static class ShadowNativeCodeSetup {
        @Implementation
        protected static boolean getUseNativeCode() {
            return false;
        }
    }
}
