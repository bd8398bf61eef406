/*
 * Runs a GPUImage fragment shader with extra bitmap textures bound beside the input image.
 * addTexture decodes drawables into a list. onInit runs once the GL program exists; it uploads
 * each bitmap and finds its sampler uniform. Each draw binds the textures to units from 1 up, and
 * onDestroy frees them. Textures must be added before init to be uploaded.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * A filter whose fragment shader reads lookup textures besides the input image: the first one
 * added is inputImageTexture2, the next inputImageTexture3, and so on.
 */
public class MultiTextureFilter extends GPUImageFilter {
    private final Context context;
    private final List<Bitmap> textures = new ArrayList<>();
    private int[] textureIds = new int[0];
    private int[] uniforms = new int[0];

    public MultiTextureFilter(Context context, String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        this.context = context;
    }

    public void addTexture(int drawable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps the drawable at its stored pixel size instead of scaling it to the screen density.
        options.inScaled = false;
        textures.add(BitmapFactory.decodeResource(context.getResources(), drawable, options));
    }

    @Override
    public void onInit() {
        super.onInit();
        int count = textures.size();
        textureIds = new int[count];
        uniforms = new int[count];
        for (int i = 0; i < count; i++) {
            uniforms[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
            textureIds[i] = OpenGlUtils.loadTexture(textures.get(i), OpenGlUtils.NO_TEXTURE, false);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        for (int i = 0; i < textureIds.length; i++) {
            // Unit 0 holds the input image in GPUImageFilter, so the second extra texture, for
            // example, goes to unit 2 and its sampler uniform is set to 2.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            GLES20.glUniform1i(uniforms[i], 1 + i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmaps stay in the list, so a later onInit uploads them again; the emptied array
        // leaves nothing for a draw to bind.
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        textureIds = new int[0];
    }
}
