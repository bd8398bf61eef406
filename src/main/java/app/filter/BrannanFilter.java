/*
 * Builds a GPU image filter whose fragment shader recolours each pixel through five lookup images.
 * The shader source goes to MultiTextureFilter together with the Context. The lookup images are
 * then loaded from drawable resources straight afterwards. Nothing about the effect can be changed
 * after construction: the constructor takes only the Context.
 */
package app.filter;

import android.content.Context;

import com.alronix.R;

public class BrannanFilter extends MultiTextureFilter {
    public BrannanFilter(Context context) {
        // The shader samples the pixel, then remaps each channel through a one-row lookup image,
        // using the channel value as x and a fixed y of 0.5. It applies, in order: the process
        // lookup; a multiply by the constant saturateMatrix; a radial blend; the contrast lookup;
        // a 50/50 mix with the luma lookup, indexed by luminance weighted .3, .59, .11; and
        // finally the screen lookup, with alpha forced to 1. For the radial blend, tc maps
        // coordinates to -1..1 and d = dot(tc, tc). At the centre d is 0, so the blowout lookup is
        // used fully. At corner (1,1) d is 2, which smoothstep clamps to 1, so the unblown colour
        // is kept.
        super(context, "" + "\n" +
                " precision lowp float;\n" +
                " \n" +
                " varying highp vec2 textureCoordinate;\n" +
                " \n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform sampler2D inputImageTexture2;  //process\n" +
                " uniform sampler2D inputImageTexture3;  //blowout\n" +
                " uniform sampler2D inputImageTexture4;  //contrast\n" +
                " uniform sampler2D inputImageTexture5;  //luma\n" +
                " uniform sampler2D inputImageTexture6;  //screen\n" +
                " \n" +
                " mat3 saturateMatrix = mat3(\n" +
                "                            1.105150,\n" +
                "                            -0.044850,\n" +
                "                            -0.046000,\n" +
                "                            -0.088050,\n" +
                "                            1.061950,\n" +
                "                            -0.089200,\n" +
                "                            -0.017100,\n" +
                "                            -0.017100,\n" +
                "                            1.132900);\n" +
                " \n" +
                " vec3 luma = vec3(.3, .59, .11);\n" +
                " \n" +
                " void main()\n" +
                " {\n" +
                "     \n" +
                "     vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                "     \n" +
                "     vec2 lookup;\n" +
                "     lookup.y = 0.5;\n" +
                "     lookup.x = texel.r;\n" +
                "     texel.r = texture2D(inputImageTexture2, lookup).r;\n" +
                "     lookup.x = texel.g;\n" +
                "     texel.g = texture2D(inputImageTexture2, lookup).g;\n" +
                "     lookup.x = texel.b;\n" +
                "     texel.b = texture2D(inputImageTexture2, lookup).b;\n" +
                "     \n" +
                "     texel = saturateMatrix * texel;\n" +
                "     \n" +
                "     \n" +
                "     vec2 tc = (2.0 * textureCoordinate) - 1.0;\n" +
                "     float d = dot(tc, tc);\n" +
                "     vec3 sampled;\n" +
                "     lookup.y = 0.5;\n" +
                "     lookup.x = texel.r;\n" +
                "     sampled.r = texture2D(inputImageTexture3, lookup).r;\n" +
                "     lookup.x = texel.g;\n" +
                "     sampled.g = texture2D(inputImageTexture3, lookup).g;\n" +
                "     lookup.x = texel.b;\n" +
                "     sampled.b = texture2D(inputImageTexture3, lookup).b;\n" +
                "     float value = smoothstep(0.0, 1.0, d);\n" +
                "     texel = mix(sampled, texel, value);\n" +
                "     \n" +
                "     lookup.x = texel.r;\n" +
                "     texel.r = texture2D(inputImageTexture4, lookup).r;\n" +
                "     lookup.x = texel.g;\n" +
                "     texel.g = texture2D(inputImageTexture4, lookup).g;\n" +
                "     lookup.x = texel.b;\n" +
                "     texel.b = texture2D(inputImageTexture4, lookup).b;\n" +
                "     \n" +
                "     \n" +
                "     lookup.x = dot(texel, luma);\n" +
                "     texel = mix(texture2D(inputImageTexture5, lookup).rgb, texel, .5);\n" +
                "\n" +
                "     lookup.x = texel.r;\n" +
                "     texel.r = texture2D(inputImageTexture6, lookup).r;\n" +
                "     lookup.x = texel.g;\n" +
                "     texel.g = texture2D(inputImageTexture6, lookup).g;\n" +
                "     lookup.x = texel.b;\n" +
                "     texel.b = texture2D(inputImageTexture6, lookup).b;\n" +
                "     \n" +
                "     gl_FragColor = vec4(texel, 1.0);\n" +
                " }\n");
        // Runs only after super has received the shader source, so the five lookup images are
        // added once per constructed filter.
        loadLookupTextures();
    }

    /**
     * The resources are added in the same order as the shader's labels for inputImageTexture2 to
     * inputImageTexture6: process, blowout, contrast, luma, screen. Keep the two lists aligned
     * when editing either one.
     */
    private void loadLookupTextures() {
        addTexture(R.drawable.brannan_process);
        addTexture(R.drawable.brannan_blowout);
        addTexture(R.drawable.brannan_contrast);
        addTexture(R.drawable.brannan_luma);
        addTexture(R.drawable.brannan_screen);
    }


}
