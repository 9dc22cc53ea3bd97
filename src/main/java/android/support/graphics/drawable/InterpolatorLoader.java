/*
 * Turns an interpolator resource id into an Interpolator. On Lollipop and newer the platform
 * AnimationUtils does the work. On older versions three platform fast-out/linear-out ids map
 * straight to support-library classes, and any other id is opened as an XML parser and walked by
 * createInterpolatorFromXml, which maps each element name to an interpolator class. Parse and read
 * failures come back as Resources.NotFoundException naming the id in hex, and an opened parser is
 * closed on every exit path.
 */
package android.support.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.support.constraint.d_2;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import app.common.ShortStringDecoder;
import app.text.hexcodec.StringHexDecoder;
import app.values.format.CharSliceDecoder;

import cn.galnenor.android.scanner.ScannerTextDecoder;

import java.io.IOException;

import lib.core.ShortXorDecoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InterpolatorLoader {

    private static final short[] short_ = {};

    /**
     * Reads events until the element the parser started on is closed or the document ends,
     * building an interpolator for each start tag.
     */
    private static Interpolator createInterpolatorFromXml(Context context,
                                                         Resources resources,
                                                         Resources.Theme theme,
                                                         XmlPullParser parser)
            throws IOException, XmlPullParserException {
        // Records the entry depth so that nested end tags do not stop the loop; only an end tag at
        // this depth or shallower ends it.
        final int outerDepth = parser.getDepth();
        // Stays null, and null is returned, when no start tag is met.
        Interpolator interpolator = null;
        // Every start tag replaces the previous result, so the last recognized element decides
        // what is returned.
        for (; ; ) {
            final int type = parser.next();
            if ((type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth)
                    || type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            // Text, comments and nested end tags carry nothing to build, so they are skipped.
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            // Attribute view of the current tag, read by the constructors that take context and
            // attrs.
            final AttributeSet attrs = Xml.asAttributeSet(parser);

            // Each branch below compares this name with a string decoded on each test, in a fixed
            // order, and the first match wins.
            final String name = parser.getName();

            // element names are kept encoded and decoded for each comparison
            if (name.equals(android.support.v4.view.animation.c_2.d(short_, 0x1aa77c ^ d_2.c(""),
                    0x1ac253 ^ d_2.c(""),
                    0xdd4a ^ d_2.c("")))) {
                // Constructed without attrs, so any attributes on this tag are ignored.
                interpolator = new LinearInterpolator();
            } else if (name.equals(CharSliceDecoder.decode(short_, 0x1ac9ba ^ d_2.c(""),
                    0x1aa713 ^ d_2.c(""),
                    0x1aa80b ^ d_2.c("")))) {
                interpolator = new AccelerateInterpolator(context, attrs);
            } else if (name.equals(android.support.design.d.c(short_, 0x1ac14d ^ d_2.c(""),
                    0x1aba54 ^ d_2.c(""),
                    0x1ab821 ^ d_2.c("")))) {
                interpolator = new DecelerateInterpolator(context, attrs);
            } else if (name.equals(android.support.v4.view.accessibility.c_2.b(short_, 0x1ac8ce ^ d_2.c(""),
                    0xdcfc ^ d_2.c(""),
                    0x1aad64 ^ d_2.c("")))) {
                interpolator = new AccelerateDecelerateInterpolator();
            } else if (name.equals(ScannerTextDecoder.decode(short_, 0x1ab6c0 ^ d_2.c(""),
                    0x1aba53 ^ d_2.c(""),
                    0xdd15 ^ d_2.c("\u06df\u06df")))) {
                interpolator = new CycleInterpolator(context, attrs);
            } else if (name.equals(android.support.v4.hardware.fingerprint.a_2.d(short_, 0x1ab664 ^ d_2.c(""),
                    0x1ac17f ^ d_2.c(""),
                    0x1aa430 ^ d_2.c("")))) {
                interpolator = new AnticipateInterpolator(context, attrs);
            } else if (name.equals(StringHexDecoder.decodeChars(short_, 0x1ab3e4 ^ d_2.c(""),
                    0x1ab6e9 ^ d_2.c(""),
                    0xd80e ^ d_2.c("")))) {
                interpolator = new OvershootInterpolator(context, attrs);
            } else if (name.equals(ShortXorDecoder.decode(short_, 0x1ac1fc ^ d_2.c(""),
                    0x1aba3d ^ d_2.c(""),
                    0x1aa2cf ^ d_2.c("")))) {
                interpolator = new AnticipateOvershootInterpolator(context, attrs);
            } else if (name.equals(android.support.v7.view.menu.a_2.d(short_, 0x1ac5de ^ d_2.c(""),
                    0x1ac5f3 ^ d_2.c(""),
                    0x1ac155 ^ d_2.c("")))) {
                interpolator = new BounceInterpolator();
            } else if (name.equals(android.support.v7.app.a_2.c(short_, 0xdca9 ^ d_2.c(""),
                    0x1ac97c ^ d_2.c(""),
                    0x1abb56 ^ d_2.c("")))) {
                // Also receives the parser, so it can read path data from the tag itself.
                interpolator = new PathInterpolatorCompat(context, attrs, parser);
            } else {
                // An unmatched name is not one of the exceptions caught in loadInterpolator, so it
                // reaches the caller unchanged, while the finally block there still closes the
                // parser.
                throw new RuntimeException(android.support.v4.text.d.d(short_, 0x1ac17e ^ d_2.c(""),
                        0x1ac597 ^ d_2.c(""),
                        0xd178 ^ d_2.c("\u06e8\u06e8")) + parser.getName());
            }
        }

        return interpolator;
    }

    /**
     * Returns an interpolator for id or throws Resources.NotFoundException when its XML cannot be
     * parsed or read.
     */
    public static Interpolator loadInterpolator(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return AnimationUtils.loadInterpolator(context, id);
        }

        XmlResourceParser parser = null;
        // Decoded before the try so that both catch blocks can build the same message.
        String errMsg = ShortStringDecoder.decode(short_, 0x1ab2bd ^ d_2.c(""),
                0xdbc1 ^ d_2.c(""),
                0x1ac32a ^ d_2.c(""));

        try {
            // These ids return before a parser is opened, which leaves parser null for the finally
            // block.
            if (id == android.R.interpolator.fast_out_linear_in) {
                return new FastOutLinearInInterpolator();
            } else if (id == android.R.interpolator.fast_out_slow_in) {
                return new FastOutSlowInInterpolator();
            } else if (id == android.R.interpolator.linear_out_slow_in) {
                return new LinearOutSlowInInterpolator();
            }

            // Opens the resource as an XML parser, which must be closed after use.
            parser = context.getResources().getAnimation(id);
            return createInterpolatorFromXml(context, context.getResources(), context.getTheme(), parser);
        } catch (XmlPullParserException e) {
            // The id is appended in lowercase hex with no prefix, so id 0x7f0a0001 gives errMsg
            // followed by "7f0a0001".
            Resources.NotFoundException rnf = new Resources.NotFoundException(errMsg + Integer.toHexString(id));
            // Keeps the parser or IO failure as the cause, so it stays visible in the stack trace.
            rnf.initCause(e);
            throw rnf;
        } catch (IOException e) {
            Resources.NotFoundException rnf = new Resources.NotFoundException(errMsg + Integer.toHexString(id));
            rnf.initCause(e);
            throw rnf;
        } finally {
            // Null when an early return happened or getAnimation itself threw, and then there is
            // nothing to close.
            if (parser != null) {
                parser.close();
            }
        }
    }
}
