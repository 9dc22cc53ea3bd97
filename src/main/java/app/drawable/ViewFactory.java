/*
 * Builds Android widgets from class-name strings for a screen layout. Each single-widget factory
 * method constructs one widget with the stored Context, gives it the caller's id and a four-slot
 * tag array, sometimes adds default text, a placeholder image or layout params, and then raises
 * maxId. createView and createViewWithValue compare a name or tag against fixed strings to pick
 * the factory method, and return null when nothing matches. createLayoutParams chooses the
 * LayoutParams subclass for a parent container, resolveClassName maps one fixed name to another,
 * and applyAttributes splits an attribute string into name=value pairs for an applier object. The
 * only mutable state shared across calls is maxId; the Context is fixed when the instance is
 * constructed.
 */
package app.drawable;

import a.b.a.ShortDecoder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.d_2;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.VideoView;

import b.a.a.a0.a0.g.e.SequenceDecoder;
import b.a.a.b0.e.PartDecoder;
import b.a.a.b0.e.ElementDecoder;
import b.a.a.b0.RecordDecoder;
import b.a.a.v.f.UnitDecoder;
import b.a.a.w.a.PieceDecoder;
import b.a.a.w.a.FragmentDecoder;
import b.a.a.NameDecoder;
import b.a.a.LabelDecoder;
import b.a.a.HeaderDecoder;
import app.asset.ViewUtils;
import app.asset.TokenDecoder;
import b.d.a.TermDecoder;
import b.d.a.TitleDecoder;

import c.a.NoteDecoder;

import cn.galnenor.android.scanner.f.g;
import cn.galnenor.android.scanner.f_2;
import cn.galnenor.android.scanner.g_2;
import cn.galnenor.android.scanner.h.h;
import cn.galnenor.android.scanner.h_2;

import com.iapp.app.RoundImageView;
import com.iapp.app.TabLayout;
import com.iapp.app.x5.WebView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.o_2;
import pl.droidsonroids.gif.p;

/**
 * One instance holds the Context that every view it creates is built with, plus a running maximum
 * of the ids it has assigned. Reading maxId after a series of create calls gives a value at least
 * as large as every id this instance has used.
 */
public class ViewFactory 
{
	/**
	 * Shared array passed as the first argument to every string-producing helper call in this
	 * class. Nothing here modifies it, and because it is static, all instances use the same array.
	 */
	private static final short[] keys = {};
	/**
	 * Set only by the constructor and passed to every widget constructor. There is no null check,
	 * so a null context reaches the widget constructors unchanged.
	 */
	private Context context = null;
	/**
	 * Highest id passed to any factory method so far, maintained by updateMaxId. It starts at 0,
	 * so it stays 0 if only zero or negative ids are used. It is public, so outside code can
	 * overwrite it, and updateMaxId then raises it only from whatever value it holds at that
	 * moment.
	 */
	public int maxId = 0;
	
	/**
	 * Must complete before any factory method runs, because every one of them reads context.
	 */
	public ViewFactory(Context ctx)
	{
		context = ctx;
	}
	
	/**
	 * Builds the Object array stored as a view's tag: slot 0 holds the key, slot 1 the value, slot
	 * 2 an empty string and slot 3 null. Each call makes a new array, so no two views share a tag
	 * object.
	 */
	private Object[] createTagPair(String firstKey, String firstValue)
	{
		return new Object[]{firstKey, firstValue, "", null};
	}
	
	/**
	 * Text-bearing factories follow a fixed order: construct with context, set the id, set the
	 * displayed text, set the tag, record the id. The displayed text is a fixed string followed by
	 * the decimal id, so id 7 ends in "7" and id -3 ends in "-3".
	 */
	public TextView createTextView(int id)
	{
		TextView view = new TextView(context);
		view.setId(id);
		// String concatenation turns the int id into its decimal digits, so the id is visible in
		// the widget's text.
		String text = b.a.a.z.WordDecoder.decode(keys, 0x1acadf ^ d_2.c(""), 0x1ac589 ^ d_2.c(""), 0x1ab16b ^ d_2.c("")) + id;
		view.setText(text);
		// The tag value is a second fixed string placed in front of the full displayed text, so it
		// also ends with the id.
		String description = TokenDecoder.decode(keys, 0x1aacea ^ d_2.c(""), 0xdc66 ^ d_2.c(""), 0x1ac833 ^ d_2.c("")) + text;
		view.setTag(createTagPair(android.support.design.internal.c_2.d(keys, 0x1ab4ac ^ d_2.c(""), 0xdcd5 ^ d_2.c(""), 0xd7bf ^ d_2.c("\u06e6\u06e6")), description));
		// Called last, so maxId is raised only if constructing and tagging the view did not throw.
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Same sequence as createTextView, but a single local variable holds first the displayed text
	 * and then the tag value.
	 */
	public EditText createEditText(int id)
	{
		EditText view = new EditText(context);
		view.setId(id);
		String text = CharDecoder.decode(keys, 0x1ab61d ^ d_2.c(""), 0x1aab03 ^ d_2.c(""), 0x1ab7aa ^ d_2.c("")) + id;
		view.setText(text);
		text = b.a.a.v.e.CellDecoder.decode(keys, 0x1ac1ae ^ d_2.c(""), 0x1ab6e7 ^ d_2.c(""), 0x1ab02b ^ d_2.c("")) + text;
		view.setTag(createTagPair(android.support.v4.hardware.display.a_2.c(keys, 0x1abbc4 ^ d_2.c(""), 0x1ab24a ^ d_2.c(""), 0x1aac82 ^ d_2.c("")), text));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Only the id and tag are set; no adapter is attached here, so the spinner has nothing to list
	 * until one is supplied elsewhere.
	 */
	public Spinner createSpinner(int id) 
	{
		Spinner view = new Spinner(context);
		view.setId(id);
		// Key and value come from two separate helper calls. Both must return String, because
		// createTagPair takes String parameters.
		String key = cn.galnenor.android.scanner.g.c_2.d(keys, 0x1abbdc ^ d_2.c(""), 0x1ab324 ^ d_2.c(""), 0x1ab029 ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v7.widget.a_2.d(keys, 0x1ac44c ^ d_2.c(""), 0x1ac51e ^ d_2.c(""), 0x1ac063 ^ d_2.c("\u06e8\u06e8\u06e8"))));
		updateMaxId(id);
		return view;
	}

	/**
	 * Tag-only factory: the picker keeps the widget's default state, and no listener is attached
	 * here.
	 */
	public TimePicker createTimePicker(int id)
	{
		TimePicker view = new TimePicker(context);
		view.setId(id);
		String key = android.support.v7.recyclerview.a_2.c(keys, 0x1ac05d ^ d_2.c(""), 0x1aba08 ^ d_2.c(""), 0x1abcab ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v7.view.b_2.d(keys, 0xdee4 ^ d_2.c(""), 0x1aa791 ^ d_2.c(""), 0x1aaf34 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Like createTimePicker, only the id and tag are set; the date range and initial date are left
	 * at the widget's defaults.
	 */
	public DatePicker createDatePicker(int id)
	{
		DatePicker view = new DatePicker(context);
		view.setId(id);
		String key = android.support.design.internal.b_2.c(keys, 0x1ac926 ^ d_2.c(""), 0x1ac566 ^ d_2.c(""), 0x1aacf0 ^ d_2.c(""));
		view.setTag(createTagPair(key, pl.droidsonroids.gif.o.c_2.b(keys, 0xd4cc ^ d_2.c(""), 0xdd12 ^ d_2.c("\u06e8\u06e8"), 0x1ab4b8 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * No range, progress or listener is set, so the bar starts with its platform defaults.
	 */
	public SeekBar createSeekBar(int id)
	{
		SeekBar view = new SeekBar(context);
		view.setId(id);
		String key = bsh.collection.a_2.c(keys, 0x1ab8ac ^ d_2.c(""), 0x1ab35e ^ d_2.c(""), 0x1ac73b ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v4.internal.c_2.c(keys, 0x1aae24 ^ d_2.c(""), 0x1abe92 ^ d_2.c(""), 0x1aa33b ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Only identity and tag are set. No surface callback is registered, so drawing on it has to be
	 * arranged wherever the view is used.
	 */
	public SurfaceView createSurfaceView(int id)
	{
		SurfaceView view = new SurfaceView(context);
		view.setId(id);
		String key = bsh.util.b_2.b(keys, 0xdd8a ^ d_2.c(""), 0x1ac24b ^ d_2.c(""), 0xe89 ^ d_2.c(""));
		view.setTag(createTagPair(key, fr.castorflex.android.verticalviewpager.e.c(keys, 0x1ac010 ^ d_2.c(""), 0x1ac253 ^ d_2.c(""), 0x1ac028 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * No adapter is set, so the pager shows no pages until one is attached.
	 */
	public ViewPager createViewPager(int id)
	{
		ViewPager view = new ViewPager(context);
		view.setId(id);
		String key = b.a.a.x.m.AttrDecoder.decode(keys, 0x1ab040 ^ d_2.c(""), 0x1ac527 ^ d_2.c(""), 0x1ab1a1 ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v4.accessibilityservice.a_2.b(keys, 0x1ac797 ^ d_2.c(""), 0x1ab9de ^ d_2.c(""), 0x1aa750 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Unlike most factories, this one also sets its own LayoutParams (full parent width, content
	 * height), so the view carries sizing before any parent is chosen.
	 */
	public VerticalViewPager createVerticalViewPager(int id)
	{
		VerticalViewPager view = new VerticalViewPager(context);
		view.setId(id);
		String key = b.e.a.PhraseDecoder.decode(keys, 0x1aad88 ^ d_2.c(""), 0x1ab34b ^ d_2.c(""), 0xd5b7 ^ d_2.c(""));
		view.setTag(createTagPair(key, EntryDecoder.decode(keys, 0x1ab464 ^ d_2.c(""), 0x1aae96 ^ d_2.c(""), 0xda36 ^ d_2.c(""))));
		// If the caller later adds the view with different params, for example from
		// createLayoutParams, those replace these.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Like the vertical pager, this view gets MATCH_PARENT width and WRAP_CONTENT height at
	 * creation. It holds no child yet, and the refresh gesture works on the child it will wrap.
	 */
	public SwipeRefreshLayout createSwipeRefreshLayout(int id)
	{
		SwipeRefreshLayout view = new SwipeRefreshLayout(context);
		view.setId(id);
		String key = android.support.v4.accessibilityservice.a_2.b(keys, 0x1aa62f ^ d_2.c(""), 0x1aaada ^ d_2.c(""), 0x1abaaa ^ d_2.c(""));
		view.setTag(createTagPair(key, LabelDecoder.decode(keys, 0x1aaf67 ^ d_2.c(""), 0x1ac5d8 ^ d_2.c(""), 0x1aab09 ^ d_2.c(""))));
		view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Neither a layout manager nor an adapter is set here; a RecyclerView without a layout manager
	 * does not lay out any children.
	 */
	public RecyclerView createRecyclerView(int id)
	{
		RecyclerView view = new RecyclerView(context);
		view.setId(id);
		String key = g.d(keys, 0x1aab02 ^ d_2.c(""), 0x1ab68c ^ d_2.c(""), 0xd966 ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.constraint.d.j.p.c(keys, 0x1ac815 ^ d_2.c(""), 0xdc6d ^ d_2.c(""), 0x1ac0c2 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * The TabLayout built here is the com.iapp.app type imported above, not the design-library
	 * one, so code reading this view must expect that class.
	 */
	public TabLayout createTabLayout(int id)
	{
		TabLayout view = new TabLayout(context);
		view.setId(id);
		String key = android.support.v4.text.d.d(keys, 0x1ab375 ^ d_2.c(""), 0x1aaeef ^ d_2.c(""), 0x1aa0cf ^ d_2.c(""));
		view.setTag(createTagPair(key, NameDecoder.decode(keys, 0x1abbfb ^ d_2.c(""), 0x1abe53 ^ d_2.c(""), 0x1aca81 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * The only list-style factory that configures layout behaviour before returning.
	 */
	public GridView createGridView(int id)
	{
		GridView view = new GridView(context);
		view.setId(id);
		// With AUTO_FIT, the grid computes how many columns fit from the available width and the
		// column width, instead of using a fixed count.
		view.setNumColumns(GridView.AUTO_FIT);
		// STRETCH_COLUMN_WIDTH gives leftover horizontal space to the columns themselves rather
		// than to the gaps between them.
		view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		String key = android.support.v4.content.pm.a_2.c(keys, 0x1abfc3 ^ d_2.c(""), 0x1aba6b ^ d_2.c(""), 0x1aa31e ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v4.text.d.d(keys, 0x1ac018 ^ d_2.c(""), 0x1ac591 ^ d_2.c(""), 0x1abb88 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * No adapter is set, so the list is empty until one is supplied.
	 */
	public ListView createListView(int id)
	{
		ListView view = new ListView(context);
		view.setId(id);
		String key = c.b.ColumnDecoder.decode(keys, 0x1acf1b ^ d_2.c(""), 0x1ab337 ^ d_2.c(""), 0x1aacee ^ d_2.c(""));
		view.setTag(createTagPair(key, fr.castorflex.android.verticalviewpager.c_2.d(keys, 0x1ac81a ^ d_2.c(""), 0x1ab9da ^ d_2.c(""), 0x1aced1 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * The WebView created is the com.iapp.app.x5 type, not android.webkit.WebView, so createView
	 * hands back that class for its matching name. No page is loaded here.
	 */
	public WebView createWebView(int id)
	{
		WebView view = new WebView(context);
		view.setId(id);
		String key = android.support.v7.content.res.a_2.d(keys, 0x1ac4e3 ^ d_2.c(""), 0x1ac624 ^ d_2.c(""), 0x1acabd ^ d_2.c(""));
		view.setTag(createTagPair(key, bsh.c_2.c(keys, 0x1ac7cf ^ d_2.c(""), 0x1aa753 ^ d_2.c(""), 0x1ac8c0 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Unlike the two image factories below, no drawable is set, so the view is empty until a GIF
	 * source is given.
	 */
	public GifImageView createGifImageView(int id)
	{
		GifImageView view = new GifImageView(context);
		view.setId(id);
		String key = android.support.constraint.d.j.p.c(keys, 0x1aaecb ^ d_2.c(""), 0x1aaec6 ^ d_2.c("\u06e1\u06e1\u06e1"), 0x1acb48 ^ d_2.c(""));
		view.setTag(createTagPair(key, b.a.a.c0.d.SignDecoder.decode(keys, 0x1ab4fa ^ d_2.c(""), 0xdceb ^ d_2.c(""), 0x1ab238 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Same placeholder approach as createImageView, applied to the com.iapp.app round image type.
	 */
	public RoundImageView createRoundImageView(int id)
	{
		RoundImageView view = new RoundImageView(context);
		view.setId(id);
		// A platform gallery icon is set so the view shows content and has a size when measured
		// with WRAP_CONTENT.
		view.setImageResource(android.R.drawable.ic_menu_gallery);
		String key = bsh.e.b(keys, 0x1abed6 ^ d_2.c(""), 0xdc90 ^ d_2.c(""), 0x1aa6eb ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v7.view.menu.b_2.c(keys, 0x1abbc5 ^ d_2.c(""), 0x1abdd8 ^ d_2.c(""), 0xdbd8 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Plain ImageView with the same platform gallery placeholder as the round variant. Only the
	 * helper calls that produce the tag differ.
	 */
	public ImageView createImageView(int id)
	{
		ImageView view = new ImageView(context);
		view.setId(id);
		view.setImageResource(android.R.drawable.ic_menu_gallery);
		String key = bsh.c_2.c(keys, 0x1aaec8 ^ d_2.c(""), 0x1aaac8 ^ d_2.c(""), 0xd798 ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v4.view.accessibility.a_2.c(keys, 0x1abf01 ^ d_2.c(""), 0x1ac976 ^ d_2.c(""), 0x1aa485 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Layout containers such as this one are created empty; children and their RelativeLayout
	 * rules are added by whoever receives the view.
	 */
	public RelativeLayout createRelativeLayout(int id)
	{
		RelativeLayout view = new RelativeLayout(context);
		view.setId(id);
		String key = android.support.v7.recyclerview.c_2.d(keys, 0x1aaf4d ^ d_2.c(""), 0x1ab287 ^ d_2.c(""), 0x1ac3e7 ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v7.view.c_2.b(keys, 0x1ac540 ^ d_2.c(""), 0x1ac179 ^ d_2.c(""), 0x1ab49b ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * ScrollView accepts a single direct child; none is added here.
	 */
	public ScrollView createScrollView(int id)
	{
		ScrollView view = new ScrollView(context);
		view.setId(id);
		String key = fr.castorflex.android.verticalviewpager.d.c(keys, 0x1aafc1 ^ d_2.c(""), 0x1aab95 ^ d_2.c(""), 0x1abd7b ^ d_2.c(""));
		view.setTag(createTagPair(key, bsh.util.a_2.d(keys, 0x1aaf91 ^ d_2.c(""), 0x1aaaed ^ d_2.c(""), 0x1abb07 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Support-library counterpart of createScrollView, with the same single-child rule and the
	 * same tag-only setup.
	 */
	public NestedScrollView createNestedScrollView(int id)
	{
		NestedScrollView view = new NestedScrollView(context);
		view.setId(id);
		String key = fr.castorflex.android.verticalviewpager.c_2.d(keys, 0x1ab321 ^ d_2.c(""), 0x1abe76 ^ d_2.c(""), 0x1ac3d9 ^ d_2.c(""));
		view.setTag(createTagPair(key, h.b(keys, 0x1aba97 ^ d_2.c(""), 0x1ab674 ^ d_2.c(""), 0x1ab8f1 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * No video URI or media controller is set, so nothing plays until one is given.
	 */
	public VideoView createVideoView(int id)
	{
		VideoView view = new VideoView(context);
		view.setId(id);
		String key = bsh.collection.b_2.d(keys, 0x1ab46d ^ d_2.c(""), 0xdbea ^ d_2.c(""), 0x1acfd2 ^ d_2.c(""));
		view.setTag(createTagPair(key, bsh.collection.d.d(keys, 0x1aa52e ^ d_2.c(""), 0x1aab2c ^ d_2.c(""), 0x1ab07d ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Same text pattern as createTextView: the label ends with the id, and the tag value prefixes
	 * a second string to that label.
	 */
	public CheckBox createCheckBox(int id)
	{
		CheckBox view = new CheckBox(context);
		view.setId(id);
		String text = bsh.collection.a_2.c(keys, 0xdb97 ^ d_2.c(""), 0x1ab339 ^ d_2.c(""), 0x1aa97e ^ d_2.c("")) + id;
		view.setText(text);
		text = h_2.c(keys, 0x1aac8a ^ d_2.c(""), 0x1aab26 ^ d_2.c(""), 0x1aa2a0 ^ d_2.c("")) + text;
		view.setTag(createTagPair(fr.castorflex.android.verticalviewpager.e.c(keys, 0x1abeca ^ d_2.c(""), 0x1aa748 ^ d_2.c(""), 0xd752 ^ d_2.c("")), text));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Built on its own, not inside a RadioGroup, so it joins no exclusive group until it is added
	 * to one.
	 */
	public RadioButton createRadioButton(int id)
	{
		RadioButton view = new RadioButton(context);
		view.setId(id);
		String text = android.support.v4.view.animation.d.c(keys, 0x1ac937 ^ d_2.c(""), 0x1ac584 ^ d_2.c(""), 0x1aad31 ^ d_2.c("")) + id;
		view.setText(text);
		text = android.support.v4.media.f.d(keys, 0x1ac257 ^ d_2.c(""), 0x1ab25b ^ d_2.c(""), 0x1ace49 ^ d_2.c("")) + text;
		view.setTag(createTagPair(app.config.KeyDecoder.decode(keys, 0x1aba74 ^ d_2.c(""), 0x1ac922 ^ d_2.c(""), 0x1aadf2 ^ d_2.c("")), text));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Unlike CheckBox and RadioButton, no label text is set; only the id and tag.
	 */
	public SwitchCompat createSwitchCompat(int id)
	{
		SwitchCompat view = new SwitchCompat(context);
		view.setId(id);
		String key = b.a.a.v.f.PropertyDecoder.decode(keys, 0x1ab2f2 ^ d_2.c(""), 0x1ab30d ^ d_2.c(""), 0x1aa3c8 ^ d_2.c(""));
		view.setTag(createTagPair(key, bsh.collection.a_2.c(keys, 0x1aaa26 ^ d_2.c(""), 0x1ab2b1 ^ d_2.c(""), 0x1ac02a ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Label and tag follow the same id-suffixed pattern as the other text-bearing factories.
	 */
	public Button createButton(int id)
	{
		Button view = new Button(context);
		view.setId(id);
		String text = h.b(keys, 0x1aa0e6 ^ d_2.c(""), 0x1aab3e ^ d_2.c(""), 0x1ab094 ^ d_2.c("")) + id;
		view.setText(text);
		text = android.support.v4.text.util.a_2.b(keys, 0x1ac5bf ^ d_2.c(""), 0x1aab18 ^ d_2.c(""), 0x1ab9d3 ^ d_2.c("")) + text;
		view.setTag(createTagPair(TitleDecoder.decode(keys, 0x1abd71 ^ d_2.c(""), 0x1ac580 ^ d_2.c(""), 0x1abee4 ^ d_2.c("")), text));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * The platform revert icon is a placeholder image, so the button is visible before a real
	 * image is set.
	 */
	public ImageButton createImageButton(int id)
	{
		ImageButton view = new ImageButton(context);
		view.setId(id);
		view.setImageResource(android.R.drawable.ic_menu_revert);
		String key = android.support.v4.hardware.fingerprint.a_2.d(keys, 0x1ab7ab ^ d_2.c(""), 0x1ac608 ^ d_2.c(""), 0x1ab87b ^ d_2.c(""));
		view.setTag(createTagPair(key, d_2.g(keys, 0x1ac0f5 ^ d_2.c(""), 0x1aba19 ^ d_2.c(""), 0x1ab140 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Star count, step and rating are left at the widget defaults.
	 */
	public RatingBar createRatingBar(int id)
	{
		RatingBar view = new RatingBar(context);
		view.setId(id);
		String key = a.b.b.TextDecoder.decode(keys, 0x1aa764 ^ d_2.c(""), 0x1ab9e2 ^ d_2.c(""), 0xde3d ^ d_2.c("\u06e2\u06e2"));
		view.setTag(createTagPair(key, bsh.e.b(keys, 0x1aae07 ^ d_2.c(""), 0x1aa808 ^ d_2.c(""), 0x1aaa5b ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Created with no buttons. Radio buttons made by createRadioButton become mutually exclusive
	 * only once added to a group like this.
	 */
	public RadioGroup createRadioGroup(int id)
	{
		RadioGroup view = new RadioGroup(context);
		view.setId(id);
		String key = android.support.v7.view.menu.a_2.d(keys, 0xdc40 ^ d_2.c(""), 0x1ab663 ^ d_2.c(""), 0x1acbfc ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v7.view.menu.b_2.c(keys, 0x1abe0c ^ d_2.c(""), 0x1ac174 ^ d_2.c(""), 0x1abe36 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Passing null for the AttributeSet and a fixed platform style attribute as defStyleAttr means
	 * the horizontal bar style supplies all of the bar's defaults.
	 */
	public ProgressBar createHorizontalProgressBar(int id)
	{
		ProgressBar view = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
		view.setId(id);
		String key = android.support.v7.view.b_2.d(keys, 0xdca1 ^ d_2.c(""), 0x1aabb6 ^ d_2.c(""), 0x1ab0d3 ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v4.hardware.display.a_2.c(keys, 0x1ac22a ^ d_2.c(""), 0x1ab6b2 ^ d_2.c(""), 0x1acdc6 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * progressStyle is used as the defStyleAttr argument, so it must be a theme attribute id.
	 * Within this class, createViewWithValue is its only caller.
	 */
	public ProgressBar createProgressBar(int id, int progressStyle)
	{
		ProgressBar view = new ProgressBar(context,null,progressStyle);
		view.setId(id);
		String key = LabelDecoder.decode(keys, 0x1ab6be ^ d_2.c(""), 0x1ac20a ^ d_2.c(""), 0x1acb31 ^ d_2.c(""));
		view.setTag(createTagPair(key, p.b(keys, 0x1abad4 ^ d_2.c(""), 0x1aabd2 ^ d_2.c(""), 0x1aa9da ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * FrameLayout gets no branch of its own in createLayoutParams, so children added with those
	 * params get the plain ViewGroup fallback.
	 */
	public FrameLayout createFrameLayout(int id)
	{
		FrameLayout view = new FrameLayout(context);
		view.setId(id);
		String key = TitleDecoder.decode(keys, 0xffd ^ d_2.c(""), 0x1ab26a ^ d_2.c(""), 0x1aa9cd ^ d_2.c(""));
		view.setTag(createTagPair(key, b.a.a.b0.e.SectionDecoder.decode(keys, 0xd2c2 ^ d_2.c(""), 0x1ab68d ^ d_2.c(""), 0x1aad70 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Besides the id and tag, one column is collapsed from the start.
	 */
	public TableLayout createTableLayout(int id)
	{
		TableLayout view = new TableLayout(context);
		view.setId(id);
		String key = h_2.c(keys, 0x1ab32d ^ d_2.c(""), 0x1ab268 ^ d_2.c(""), 0x1abfbb ^ d_2.c(""));
		view.setTag(createTagPair(key, com.iapp.interfaces.ConstantDecoder.decode(keys, 0x1ac815 ^ d_2.c(""), 0x1aaadb ^ d_2.c(""), 0x1aa58f ^ d_2.c(""))));
		// Column indices are zero-based, so index 1 is the second column; cells in that column of
		// the table's rows stay hidden until it is expanded again.
		view.setColumnCollapsed(1,true);
		updateMaxId(id);
		return view;
	}
	
	/**
	 * The only factory that does not call a helper for the tag value.
	 */
	public TableRow createTableRow(int id)
	{
		TableRow view = new TableRow(context);
		view.setId(id);
		// The value slot is an empty string here, while every other factory fills it from a helper
		// call.
		view.setTag(createTagPair(b.a.a.y.e.ValueDecoder.decode(keys, 0x1aa574 ^ d_2.c(""), 0xdc08 ^ d_2.c("\u06e0\u06e0"), 0x1aae3f ^ d_2.c("")), ""));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Created with no EditText child; the floating hint only works once an input field is added
	 * inside it.
	 */
	public TextInputLayout createTextInputLayout(int id)
	{
		TextInputLayout view = new TextInputLayout(context);
		view.setId(id);
		String key = android.support.design.d.c(keys, 0x1aa935 ^ d_2.c(""), 0xdcd5 ^ d_2.c(""), 0x1aae80 ^ d_2.c(""));
		view.setTag(createTagPair(key, b.a.a.v.e.TypeDecoder.decode(keys, 0x1ac007 ^ d_2.c(""), 0x1ab2ba ^ d_2.c(""), 0x1aaeb7 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * No orientation is set, so the platform default (horizontal) applies.
	 */
	public LinearLayout createLinearLayout(int id)
	{
		LinearLayout view = new LinearLayout(context);
		view.setId(id);
		String key = com.iapp.interfaces.ConstantDecoder.decode(keys, 0x1ac854 ^ d_2.c(""), 0x1ac526 ^ d_2.c(""), 0x1acfb3 ^ d_2.c(""));
		view.setTag(createTagPair(key, b.a.a.z.WordDecoder.decode(keys, 0x1aae6b ^ d_2.c(""), 0x6c1 ^ d_2.c(""), 0x1ac4da ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Children added to it are positioned by constraints set elsewhere; createLayoutParams gives
	 * them WRAP_CONTENT in both directions.
	 */
	public ConstraintLayout createConstraintLayout(int id)
	{
		ConstraintLayout view = new ConstraintLayout(context);
		view.setId(id);
		String key = android.support.v4.internal.d.d(keys, 0x1ac9ec ^ d_2.c(""), 0x1ac617 ^ d_2.c("\u06e7\u06e7\u06e7"), 0x1aae94 ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v4.internal.c_2.c(keys, 0xd4ad ^ d_2.c(""), 0x1aab73 ^ d_2.c(""), 0x1aaa21 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Created empty; createLayoutParams gives its children full width and content height.
	 */
	public CoordinatorLayout createCoordinatorLayout(int id)
	{
		CoordinatorLayout view = new CoordinatorLayout(context);
		view.setId(id);
		String key = android.support.v4.graphics.drawable.b_2.b(keys, 0x1aa2a7 ^ d_2.c(""), 0x1ab270 ^ d_2.c(""), 0x53 ^ d_2.c(""));
		view.setTag(createTagPair(key, b.a.a.v.f.PropertyDecoder.decode(keys, 0xd489 ^ d_2.c(""), 0x1ab70c ^ d_2.c(""), 0x1ac8f4 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Like the AppBarLayout and swipe factories, it receives its own full-width, content-height
	 * params at creation.
	 */
	public CollapsingToolbarLayout createCollapsingToolbarLayout(int id)
	{
		CollapsingToolbarLayout view = new CollapsingToolbarLayout(context);
		view.setId(id);
		String key = android.support.v4.internal.c_2.c(keys, 0x1ab1f3 ^ d_2.c(""), 0x1ac616 ^ d_2.c(""), 0xde8a ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v7.view.c_2.b(keys, 0x1ab624 ^ d_2.c(""), 0x1ac5fb ^ d_2.c(""), 0x1aa90b ^ d_2.c(""))));
		// Set after the tag, and before updateMaxId, like the other factories that assign params.
		view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * No drawer gravity is set on any child here; drawer placement depends on the params its
	 * children receive.
	 */
	public DrawerLayout createDrawerLayout(int id)
	{
		DrawerLayout view = new DrawerLayout(context);
		view.setId(id);
		String key = b.a.a.v.f.PropertyDecoder.decode(keys, 0x1abf83 ^ d_2.c(""), 0xdc71 ^ d_2.c(""), 0x1abc36 ^ d_2.c(""));
		view.setTag(createTagPair(key, b.a.a.b0.f.PatternDecoder.decode(keys, 0x1aa37a ^ d_2.c(""), 0x1ab656 ^ d_2.c(""), 0x1acd00 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Sets its own MATCH_PARENT width and WRAP_CONTENT height so the bar spans its parent even
	 * before createLayoutParams is used.
	 */
	public AppBarLayout createAppBarLayout(int id)
	{
		AppBarLayout view = new AppBarLayout(context);
		view.setId(id);
		String key = b.a.a.y.CaptionDecoder.decode(keys, 0x1ac654 ^ d_2.c(""), 0x1ac1ab ^ d_2.c(""), 0x1ac269 ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v4.accessibilityservice.b_2.d(keys, 0x1ac602 ^ d_2.c(""), 0x1aa776 ^ d_2.c(""), 0x1ab87c ^ d_2.c(""))));
		view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Like ScrollView, it accepts one direct child; none is added here.
	 */
	public HorizontalScrollView createHorizontalScrollView(int id)
	{
		HorizontalScrollView view = new HorizontalScrollView(context);
		view.setId(id);
		String key = TitleDecoder.decode(keys, 0xd59b ^ d_2.c(""), 0x1aab69 ^ d_2.c(""), 0x1ab25a ^ d_2.c(""));
		view.setTag(createTagPair(key, fr.castorflex.android.verticalviewpager.e.c(keys, 0x1ab4f4 ^ d_2.c(""), 0x1ab30c ^ d_2.c(""), 0x1aa1b8 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * The only factory whose height is computed at runtime rather than left to WRAP_CONTENT.
	 */
	public Toolbar createToolbar(int id)
	{
		Toolbar view = new Toolbar(context);
		view.setId(id);
		String key = android.support.design.c_2.c(keys, 0xd995 ^ d_2.c(""), 0x1aaace ^ d_2.c(""), 0x1aa2ca ^ d_2.c(""));
		view.setTag(createTagPair(key, b.d.b.SymbolDecoder.decode(keys, 0x1ac75e ^ d_2.c(""), 0x1ac8df ^ d_2.c(""), 0x1acad0 ^ d_2.c(""))));
		// Width fills the parent, and the height comes from ViewUtils.getToolbarHeight for this
		// context. A Toolbar created here therefore has a fixed height even when it has no
		// content.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.getToolbarHeight(context));
		view.setLayoutParams(lp);
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Card elevation, corner radius and content are left at the widget defaults.
	 */
	public CardView createCardView(int id)
	{
		CardView view = new CardView(context);
		view.setId(id);
		String key = android.support.v4.internal.c_2.c(keys, 0x1aa064 ^ d_2.c(""), 0x1aa72b ^ d_2.c(""), 0x1aa1db ^ d_2.c(""));
		view.setTag(createTagPair(key, SequenceDecoder.decode(keys, 0x1aceef ^ d_2.c(""), 0x1aa7f2 ^ d_2.c(""), 0xdf71 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
	
	/**
	 * Only raises maxId, never lowers it. With maxId at 0, ids 5, 3, 9 leave it at 5, 5, 9. An id
	 * equal to the current value leaves it unchanged.
	 */
	public void updateMaxId(int id)
	{
		if (this.maxId < id)
		{
			this.maxId = id;
		}
	}
	
	/**
	 * Turns one attribute string into calls on the applier. It returns true when every name=value
	 * pair was applied, and false at the first pair whose application throws. Pairs applied before
	 * a failure are not undone. A null attributes argument throws NullPointerException at the
	 * first replace, and an empty string yields a single empty piece that has no '=', so the
	 * method returns true.
	 */
	public boolean applyAttributes(com.iapp.app.AttributeApplier view, String attributes)
	{
		// The three rewrites run in a fixed order, and each one works on the output of the one
		// before it. Reordering them can change which text gets replaced or removed.
		String temp = attributes.replace(o_2.d(keys, 0x1ab01b ^ d_2.c(""), 0x1aa7db ^ d_2.c(""), 0x1acc31 ^ d_2.c("\u06e7\u06e7\u06e7")),
				android.support.v4.media.b_2.c(keys, 0x1ab022 ^ d_2.c(""), 0x1aaf07 ^ d_2.c(""), 0x1ab1f2 ^ d_2.c("")));
		temp = temp.replace(android.support.v4.view.accessibility.c_2.b(keys, 0x1aa8dd ^ d_2.c(""), 0x1aba42 ^ d_2.c(""), 0x1aae63 ^ d_2.c("")),
				f_2.d(keys, 0x1ac51a ^ d_2.c(""), 0x1ab33c ^ d_2.c(""), 0x1acd16 ^ d_2.c("")));
		// Replacing with "" deletes every occurrence of this string before the split.
		temp = temp.replace(ShortDecoder.decode(keys, 0x1aca66 ^ d_2.c(""), 0x1aba85 ^ d_2.c(""), 0x1abcb4 ^ d_2.c("")), "");
		// String.split treats its argument as a regular expression, and trailing empty pieces are
		// dropped.
		String[] pairs = temp.split(TokenDecoder.decode(keys, 0x1ab1d9 ^ d_2.c(""), 0x1aa7db ^ d_2.c(""), 0xdeaa ^ d_2.c("")));
		for (String pair : pairs)
		{
			// Pieces starting with either of these two prefixes are passed over without being
			// applied.
			if (pair.startsWith(cn.galnenor.android.scanner.h.g.d(keys, 0x1ac50f ^ d_2.c(""), 0x1aab25 ^ d_2.c(""), 0x1aa024 ^ d_2.c("")))
					|| pair.startsWith(TermDecoder.decode(keys, 0xd8f7 ^ d_2.c(""), 0x1abaa2 ^ d_2.c(""), 0x1acdd1 ^ d_2.c(""))))
			{
				continue;
			}
			// Only the first '=' separates the name from the value, so for "a=b=c" the name is "a"
			// and the value is "b=c".
			int start = pair.indexOf("=");
			// A piece without '=' is ignored silently; it neither applies anything nor causes a
			// false result.
			if (start != -1)
			{
				String name = pair.substring(0, start);
				String value = pair.substring(start + 1);
				try
				{
					// The name is lower-cased using the default locale before it is passed, while
					// the value keeps its case.
					view.applyAttribute(name.toLowerCase(), value);
				}
				catch (Exception err)
				{
					// Stops at the first failing pair; later pairs are never applied.
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Compares className with fixed strings in a fixed order and returns the string paired with
	 * the first one that matches. Matching uses case-sensitive equals, and a null className throws
	 * NullPointerException at the first comparison.
	 */
	public String resolveClassName(String className)
	{
		if (className.equals(android.support.v7.view.c_2.b(keys, 0x1ac50d ^ d_2.c("\u06e7\u06e7\u06e7"), 0x1aa744 ^ d_2.c(""), 0x1ac2a2 ^ d_2.c(""))))
		{
			return android.support.v4.graphics.drawable.a_2.d(keys, 0x1ab1f1 ^ d_2.c(""), 0x1ab30c ^ d_2.c(""), 0x1aad39 ^ d_2.c(""));
		}
		if (className.equals(com.iapp.app.t.ResourceDecoder.decode(keys, 0x1aac14 ^ d_2.c(""), 0x1abdea ^ d_2.c(""), 0x1abe32 ^ d_2.c(""))))
		{
			return EntryDecoder.decode(keys, 0x1ab955 ^ d_2.c(""), 0x1abacd ^ d_2.c(""), 0x1aaf36 ^ d_2.c(""));
		}
		if (className.equals(fr.castorflex.android.verticalviewpager.d.c(keys, 0x1acaff ^ d_2.c(""), 0x1ac964 ^ d_2.c(""), 0x1ab666 ^ d_2.c(""))))
		{
			return g_2.d(keys, 0xd8c1 ^ d_2.c("\u06df\u06df"), 0x1ac1cc ^ d_2.c(""), 0x1aa6eb ^ d_2.c(""));
		}
		if (className.equals(android.support.v4.view.animation.a_2.b(keys, 0x1ac166 ^ d_2.c(""), 0x1ab2c2 ^ d_2.c(""), 0x1abb0a ^ d_2.c(""))))
		{
			return b.a.a.y.FormatDecoder.decode(keys, 0x1ab92d ^ d_2.c(""), 0x1aa72a ^ d_2.c(""), 0x1acdc7 ^ d_2.c(""));
		}
		if (className.equals(com.iapp.app.t.ResourceDecoder.decode(keys, 0x1ab9d4 ^ d_2.c(""), 0x1ab62a ^ d_2.c(""), 0x1aaef4 ^ d_2.c(""))))
		{
			return b.a.a.y.FormatDecoder.decode(keys, 0x1ab931 ^ d_2.c(""), 0x1abe21 ^ d_2.c(""), 0x1ab8a7 ^ d_2.c(""));
		}
		if (className.equals(android.support.design.b_2.b(keys, 0x1aba87 ^ d_2.c(""), 0x1aaf26 ^ d_2.c(""), 0x1acbf1 ^ d_2.c(""))))
		{
			return android.support.v4.internal.c_2.c(keys, 0x1aa4c1 ^ d_2.c(""), 0x1ac90c ^ d_2.c(""), 0x1aa840 ^ d_2.c(""));
		}
		if (className.equals(TermDecoder.decode(keys, 0x1acac4 ^ d_2.c(""), 0x1aaf79 ^ d_2.c(""), 0x1aa301 ^ d_2.c(""))))
		{
			return android.support.v7.view.b_2.d(keys, 0xdf8b ^ d_2.c(""), 0x1ac96f ^ d_2.c(""), 0xd81c ^ d_2.c(""));
		}
		if (className.equals(HeaderDecoder.decode(keys, 0x1aa87c ^ d_2.c(""), 0x1ac5a6 ^ d_2.c(""), 0x1acc85 ^ d_2.c(""))))
		{
			return android.support.v4.view.animation.a_2.b(keys, 0x1ac6b9 ^ d_2.c(""), 0x1abe49 ^ d_2.c(""), 0x1ab221 ^ d_2.c(""));
		}
		if (className.equals(android.support.design.c_2.c(keys, 0x1ac6e2 ^ d_2.c(""), 0x1aa7a0 ^ d_2.c(""), 0x1ab7a2 ^ d_2.c(""))))
		{
			return bsh.org.objectweb.asm.a_2.b(keys, 0x1abd16 ^ d_2.c(""), 0x1aab2e ^ d_2.c(""), 0x1abf75 ^ d_2.c(""));
		}
		if (className.equals(h_2.c(keys, 0x1aa490 ^ d_2.c(""), 0x1ab608 ^ d_2.c(""), 0x1aaef1 ^ d_2.c(""))))
		{
			return CodeDecoder.decode(keys, 0x1aac0e ^ d_2.c(""), 0x1aba6f ^ d_2.c(""), 0x1abd68 ^ d_2.c(""));
		}
		if (className.equals(android.support.v7.view.menu.b_2.c(keys, 0x1ab5db ^ d_2.c(""), 0x1ac528 ^ d_2.c(""), 0x1ab0ff ^ d_2.c(""))))
		{
			return b.a.a.y.e.ValueDecoder.decode(keys, 0x1ab117 ^ d_2.c(""), 0x1aaf26 ^ d_2.c(""), 0x1aa416 ^ d_2.c(""));
		}
		if (className.equals(android.support.design.c_2.c(keys, 0x1ac582 ^ d_2.c(""), 0x1ab9c9 ^ d_2.c(""), 0x1ab077 ^ d_2.c(""))))
		{
			return b.a.a.v.d.MessageDecoder.decode(keys, 0x1ab08d ^ d_2.c(""), 0x1aabb7 ^ d_2.c(""), 0x1aacb6 ^ d_2.c(""));
		}
		if (className.equals(app.asset.SegmentDecoder.decode(keys, 0x1acaf6 ^ d_2.c(""), 0x1aa81f ^ d_2.c(""), 0x1aba68 ^ d_2.c(""))))
		{
			return b.a.a.x.n.LineDecoder.decode(keys, 0x1ab92f ^ d_2.c(""), 0x1aab49 ^ d_2.c(""), 0x1aa5ca ^ d_2.c(""));
		}
		if (className.equals(android.support.v4.database.a_2.b(keys, 0x1ac23a ^ d_2.c(""), 0x1aaf61 ^ d_2.c(""), 0x1aba56 ^ d_2.c(""))))
		{
			return android.support.v7.view.b_2.d(keys, 0x1ac580 ^ d_2.c(""), 0x1aab3a ^ d_2.c(""), 0xda69 ^ d_2.c("\u06e4\u06e4"));
		}
		if (className.equals(android.support.v4.math.a_2.d(keys, 0xdf1d ^ d_2.c(""), 0x1ab60b ^ d_2.c(""), 0x1ac350 ^ d_2.c(""))))
		{
			return android.support.v4.content.res.a_2.c(keys, 0x1aca68 ^ d_2.c(""), 0x1ab2ca ^ d_2.c(""), 0x1ab42f ^ d_2.c(""));
		}
		if (className.equals(bsh.org.objectweb.asm.b_2.d(keys, 0x1abdf0 ^ d_2.c(""), 0x1aaf98 ^ d_2.c(""), 0x1abcf5 ^ d_2.c(""))))
		{
			return b.a.a.x.n.ItemDecoder.decode(keys, 0x1ab9b3 ^ d_2.c(""), 0x1aaf02 ^ d_2.c(""), 0x1aba12 ^ d_2.c(""));
		}
		if (className.equals(com.iapp.app.x5.PageDecoder.decode(keys, 0x1ab53a ^ d_2.c(""), 0x1ab629 ^ d_2.c(""), 0x1abe2d ^ d_2.c(""))))
		{
			return b.a.a.x.n.ItemDecoder.decode(keys, 0x1ab119 ^ d_2.c(""), 0x1abe8a ^ d_2.c(""), 0x1ab80e ^ d_2.c(""));
		}
		if (className.equals(cn.galnenor.android.scanner.g.c_2.d(keys, 0x1abde8 ^ d_2.c(""), 0x1ac9c6 ^ d_2.c(""), 0x1aabb8 ^ d_2.c(""))))
		{
			return android.support.v4.media.e.d(keys, 0x1ac1b4 ^ d_2.c(""), 0x1aaf8a ^ d_2.c(""), 0x1ab74a ^ d_2.c(""));
		}
		if (className.equals(b.a.a.x.n.ItemDecoder.decode(keys, 0x1ab100 ^ d_2.c(""), 0x1aa767 ^ d_2.c(""), 0x1aabe0 ^ d_2.c(""))))
		{
			return bsh.c_2.c(keys, 0x1ab124 ^ d_2.c(""), 0x1ac562 ^ d_2.c(""), 0x1ab2ed ^ d_2.c(""));
		}
		if (className.equals(android.support.v7.view.c_2.b(keys, 0x1abe27 ^ d_2.c(""), 0xdce5 ^ d_2.c(""), 0x1aa114 ^ d_2.c(""))))
		{
			return fr.castorflex.android.verticalviewpager.b_2.d(keys, 0x1aa84d ^ d_2.c(""), 0x1ab728 ^ d_2.c(""), 0xd08f ^ d_2.c(""));
		}
		if (className.equals(b.a.a.y.FormatDecoder.decode(keys, 0x1ac631 ^ d_2.c(""), 0x1ab35f ^ d_2.c(""), 0x1abf38 ^ d_2.c(""))))
		{
			return android.support.design.a_2.d(keys, 0x1ac218 ^ d_2.c(""), 0x1ac507 ^ d_2.c(""), 0x1aa0ec ^ d_2.c(""));
		}
		if (className.equals(ShortDecoder.decode(keys, 0x1acdaa ^ d_2.c(""), 0x1aba42 ^ d_2.c(""), 0x1abacd ^ d_2.c(""))))
		{
			return android.support.v4.content.res.a_2.c(keys, 0x1aba92 ^ d_2.c(""), 0x1aaf91 ^ d_2.c(""), 0x1aaf67 ^ d_2.c("\u06df\u06df\u06df"));
		}
		if (className.equals(org.keplerproject.luajava.a_2.b(keys, 0x1ab304 ^ d_2.c(""), 0x1aaef9 ^ d_2.c(""), 0x1aa435 ^ d_2.c(""))))
		{
			return HeaderDecoder.decode(keys, 0x1aafbe ^ d_2.c(""), 0x1abdae ^ d_2.c(""), 0x1ab260 ^ d_2.c(""));
		}
		if (className.equals(android.support.v7.widget.a_2.d(keys, 0x1ab9a7 ^ d_2.c(""), 0xdcfa ^ d_2.c(""), 0x1ab2ba ^ d_2.c(""))))
		{
			return android.support.v7.appcompat.a_2.b(keys, 0x1aab2e ^ d_2.c(""), 0x1ac1cc ^ d_2.c(""), 0x1aa4b2 ^ d_2.c(""));
		}
		if (className.equals(RecordDecoder.decode(keys, 0x1ac212 ^ d_2.c(""), 0xdbe5 ^ d_2.c(""), 0x1aadf9 ^ d_2.c(""))))
		{
			return c.b.ColumnDecoder.decode(keys, 0xd858 ^ d_2.c("\u06e3\u06e3"), 0x1aab50 ^ d_2.c(""), 0x1aaf0c ^ d_2.c(""));
		}
		if (className.equals(android.support.v4.accessibilityservice.b_2.d(keys, 0x1ac125 ^ d_2.c(""), 0x1aabbe ^ d_2.c(""), 0x1aa55b ^ d_2.c(""))))
		{
			return android.support.v4.text.b_2.d(keys, 0x1aaf1d ^ d_2.c(""), 0xdcb5 ^ d_2.c(""), 0x1ab002 ^ d_2.c(""));
		}
		if (className.equals(b.a.a.b0.g.BlockDecoder.decode(keys, 0x1aaf0e ^ d_2.c(""), 0xdc5c ^ d_2.c(""), 0x1ac58d ^ d_2.c(""))))
		{
			return b.a.a.x.m.ChunkDecoder.decode(keys, 0xd8e8 ^ d_2.c(""), 0x1ab728 ^ d_2.c(""), 0x1aa69a ^ d_2.c(""));
		}
		// The match string and the result string here come from the same helper, called with
		// different arguments.
		if (className.equals(cn.galnenor.android.scanner.view.b_2.b(keys, 0x1ac67c ^ d_2.c(""), 0x1abd8d ^ d_2.c(""), 0x1acd7f ^ d_2.c(""))))
		{
			return cn.galnenor.android.scanner.view.b_2.b(keys, 0x1aab7f ^ d_2.c(""), 0x1aaad5 ^ d_2.c(""), 0x1aa25c ^ d_2.c(""));
		}
		if (className.equals(TermDecoder.decode(keys, 0x1ab729 ^ d_2.c(""), 0x1ac606 ^ d_2.c(""), 0x1aa017 ^ d_2.c(""))))
		{
			return android.support.v7.recyclerview.c_2.d(keys, 0x1ab27c ^ d_2.c(""), 0x1aab09 ^ d_2.c(""), 0x1acd52 ^ d_2.c(""));
		}
		if (className.equals(android.support.v4.text.b_2.d(keys, 0x1aaa20 ^ d_2.c(""), 0x1aa7e5 ^ d_2.c(""), 0x1ac5de ^ d_2.c(""))))
		{
			return PartDecoder.decode(keys, 0x1ab963 ^ d_2.c(""), 0x1aa74e ^ d_2.c(""), 0xd54b ^ d_2.c(""));
		}
		if (className.equals(android.support.v4.media.c_2.c(keys, 0x1aaa70 ^ d_2.c(""), 0x1ac222 ^ d_2.c(""), 0x1ac26b ^ d_2.c(""))))
		{
			return android.support.v4.media.session.b_2.d(keys, 0x1aafa8 ^ d_2.c(""), 0x1aaf17 ^ d_2.c(""), 0x1aac63 ^ d_2.c(""));
		}
		if (className.equals(pl.droidsonroids.gif.o.d.d(keys, 0x1ac6f5 ^ d_2.c(""), 0x1ab365 ^ d_2.c(""), 0x1ab2d4 ^ d_2.c(""))))
		{
			return PieceDecoder.decode(keys, 0x1abd69 ^ d_2.c(""), 0x1abace ^ d_2.c(""), 0x1aaf8c ^ d_2.c(""));
		}
		if (className.equals(android.support.constraint.d.j.p.c(keys, 0x1ab7e7 ^ d_2.c(""), 0x1ab35c ^ d_2.c(""), 0x1abc11 ^ d_2.c(""))))
		{
			return g.d(keys, 0x1aab83 ^ d_2.c(""), 0x1aa774 ^ d_2.c(""), 0x1aa3c1 ^ d_2.c(""));
		}
		if (className.equals(b.a.a.x.m.ChunkDecoder.decode(keys, 0x1aa3c9 ^ d_2.c(""), 0x1ac1cc ^ d_2.c(""), 0x1ab843 ^ d_2.c(""))))
		{
			return UnitDecoder.decode(keys, 0x1abe01 ^ d_2.c(""), 0x1aab46 ^ d_2.c(""), 0x1aa5df ^ d_2.c(""));
		}
		if (className.equals(bsh.e.b(keys, 0x1ac56a ^ d_2.c(""), 0x1ab2b9 ^ d_2.c(""), 0x1aa5fa ^ d_2.c(""))))
		{
			return NoteDecoder.decode(keys, 0x1aaa29 ^ d_2.c(""), 0x1ac8d8 ^ d_2.c(""), 0xd754 ^ d_2.c(""));
		}
		if (className.equals(app.config.KeyDecoder.decode(keys, 0x1ac597 ^ d_2.c(""), 0x1aaf01 ^ d_2.c(""), 0x1abf1b ^ d_2.c("\u06e3\u06e3\u06e3"))))
		{
			return cn.galnenor.android.scanner.view.b_2.b(keys, 0x1abba2 ^ d_2.c(""), 0x1aaed4 ^ d_2.c(""), 0x1aa786 ^ d_2.c(""));
		}
		if (className.equals(b.a.a.z.WordDecoder.decode(keys, 0xdef0 ^ d_2.c(""), 0x1ac5cd ^ d_2.c(""), 0x1aae01 ^ d_2.c(""))))
		{
			return g_2.d(keys, 0x3f1 ^ d_2.c(""), 0x1aaf28 ^ d_2.c(""), 0x1ab68d ^ d_2.c(""));
		}
		if (className.equals(android.support.v4.media.a_2.c(keys, 0x1ab37a ^ d_2.c(""), 0xdcbe ^ d_2.c(""), 0x1ab40e ^ d_2.c(""))))
		{
			return bsh.e.b(keys, 0xd920 ^ d_2.c(""), 0x1ab669 ^ d_2.c(""), 0xdd33 ^ d_2.c(""));
		}
		if (className.equals(bsh.e.b(keys, 0x1ab30a ^ d_2.c(""), 0x1ac92d ^ d_2.c(""), 0x1ab343 ^ d_2.c(""))))
		{
			return ElementDecoder.decode(keys, 0x1aaeeb ^ d_2.c(""), 0x1abacd ^ d_2.c(""), 0x1aae77 ^ d_2.c(""));
		}
		if (className.equals(bsh.org.objectweb.asm.b_2.d(keys, 0x1ab8a7 ^ d_2.c(""), 0x1ab641 ^ d_2.c(""), 0x1ab8f7 ^ d_2.c(""))))
		{
			return android.support.v7.view.a_2.d(keys, 0x3af ^ d_2.c(""), 0x1ab6ed ^ d_2.c(""), 0x1ac6b8 ^ d_2.c(""));
		}
		if (className.equals(CodeDecoder.decode(keys, 0x1ac077 ^ d_2.c(""), 0x1ac923 ^ d_2.c(""), 0xdf49 ^ d_2.c("\u06e2\u06e2"))))
		{
			return android.support.v4.content.a_2.b(keys, 0x1aae1f ^ d_2.c(""), 0x1aaaf7 ^ d_2.c(""), 0xd8ae ^ d_2.c(""));
		}
		if (className.equals(android.support.v4.graphics.drawable.a_2.d(keys, 0x1ab672 ^ d_2.c(""), 0x1ac943 ^ d_2.c(""), 0x1ab958 ^ d_2.c(""))))
		{
			return android.support.v7.graphics.drawable.a_2.c(keys, 0x1ac490 ^ d_2.c(""), 0x1ac5a4 ^ d_2.c(""), 0x1ac139 ^ d_2.c(""));
		}
		if (className.equals(android.support.v4.database.a_2.b(keys, 0x1aae67 ^ d_2.c(""), 0x1ab326 ^ d_2.c(""), 0x1ac079 ^ d_2.c(""))))
		{
			return android.support.v4.media.f.d(keys, 0x1ab72b ^ d_2.c("\u06e2\u06e2\u06e2"), 0xdcf1 ^ d_2.c(""), 0xd519 ^ d_2.c(""));
		}
		if (className.equals(b.a.a.v.f.PropertyDecoder.decode(keys, 0x1aaaab ^ d_2.c(""), 0x1aab82 ^ d_2.c(""), 0x1abdfb ^ d_2.c(""))))
		{
			return b.a.a.y.e.ValueDecoder.decode(keys, 0x1ac47e ^ d_2.c(""), 0xdca9 ^ d_2.c(""), 0x1acfe5 ^ d_2.c(""));
		}
		// Returned when no fixed string matches, so callers must handle null.
		return null;
	}
	
	/**
	 * Chooses a LayoutParams subclass for a child based first on the child and then on the parent.
	 * The checks run from top to bottom and the first match wins, which matters because several of
	 * these containers extend one another.
	 */
	public LayoutParams createLayoutParams(View parent, View view)
	{
		LayoutParams lp;
		// This test on the child runs before any test on the parent, so a TableRow gets
		// TableLayout params whatever it is placed in.
		if (view instanceof TableRow)
		{
			// The no-argument TableLayout.LayoutParams constructor gives MATCH_PARENT width and
			// WRAP_CONTENT height.
			lp = new TableLayout.LayoutParams();
		}
		else if (parent instanceof TableRow)
		{
			// TableRow extends LinearLayout, so this test must stay ahead of the LinearLayout
			// branch for row cells to get TableRow params.
			lp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		}
		else if (parent instanceof CoordinatorLayout)
		{
			// Children of a CoordinatorLayout get full width and content height.
			lp = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		else if (parent instanceof RecyclerView)
		{
			lp = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		else if (parent instanceof AppBarLayout)
		{
			// AppBarLayout extends LinearLayout, so this branch must stay above the LinearLayout
			// one.
			lp = new AppBarLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		else if (parent instanceof CollapsingToolbarLayout)
		{
			// Children of a CollapsingToolbarLayout get its own params type, full width and
			// content height.
			lp = new CollapsingToolbarLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		else if (parent instanceof Toolbar)
		{
			// Children of a Toolbar get Toolbar params with full width and content height.
			lp = new Toolbar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		else if (parent instanceof ConstraintLayout)
		{
			// Constraint children start at WRAP_CONTENT in both directions.
			lp = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		else if (parent instanceof TableLayout)
		{
			// TableLayout also extends LinearLayout and is checked first. Only non-row children
			// reach here, because rows were handled by the first test.
			lp = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		else if (parent instanceof RelativeLayout)
		{
			// Starts with no positioning rules, so a child with these params sits at the
			// container's top-left until rules are added.
			lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		else if (parent instanceof DrawerLayout)
		{
			// No drawer gravity is set, so a child with these params acts as content rather than
			// as a drawer.
			lp = new DrawerLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		else if (parent instanceof LinearLayout)
		{
			// Also catches LinearLayout subclasses that have no branch of their own, such as
			// RadioGroup.
			lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		else
		{
			// Fallback for every other parent, including FrameLayout and scroll containers and a
			// null parent, since instanceof is false for null.
			lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		return lp;
	}
	
	/**
	 * Dispatches on className through a chain of case-sensitive equals checks, calls the first
	 * matching factory method, and returns its view. If nothing matches it returns null without
	 * touching maxId, and a null className throws at the first check. ProgressBars built with an
	 * arbitrary style are not reachable from here; they go through createViewWithValue.
	 */
	public View createView(int id, String className)
	{
		View view = null;
		if (className.equals(TitleDecoder.decode(keys, 0x1ac7b9 ^ d_2.c("\u06e6\u06e6\u06e6"), 0x1ac1af ^ d_2.c(""), 0x1ab81e ^ d_2.c(""))))
		{
			view = createTextView(id);
		}
		else if (className.equals(android.support.v4.view.animation.a_2.b(keys, 0x1abf79 ^ d_2.c(""), 0x1aab2b ^ d_2.c(""), 0x1ab736 ^ d_2.c(""))))
		{
			view = createImageView(id);
		}
		else if (className.equals(EntryDecoder.decode(keys, 0x1ab3d1 ^ d_2.c(""), 0x1ab2e2 ^ d_2.c(""), 0x1ab81a ^ d_2.c(""))))
		{
			view = createButton(id);
		}
		else if (className.equals(android.support.design.d.c(keys, 0x1aae0b ^ d_2.c(""), 0x1ab9c1 ^ d_2.c(""), 0x1ab5a0 ^ d_2.c(""))))
		{
			view = createImageButton(id);
		}
		else if (className.equals(bsh.collection.a_2.c(keys, 0x1ab7ab ^ d_2.c(""), 0x1abe6b ^ d_2.c(""), 0x1ac227 ^ d_2.c(""))))
		{
			view = createEditText(id);
		}
		else if (className.equals(b.a.a.b0.e.SectionDecoder.decode(keys, 0x1ab756 ^ d_2.c(""), 0x1aab2f ^ d_2.c(""), 0x1ab0cd ^ d_2.c(""))))
		{
			view = createRadioGroup(id);
		}
		else if (className.equals(android.support.v7.view.b_2.d(keys, 0x1ab879 ^ d_2.c(""), 0x1ab6c8 ^ d_2.c(""), 0x423 ^ d_2.c(""))))
		{
			view = createRadioButton(id);
		}
		else if (className.equals(o_2.d(keys, 0x1ac7de ^ d_2.c(""), 0x6e8 ^ d_2.c(""), 0x1acfac ^ d_2.c(""))))
		{
			view = createCheckBox(id);
		}
		else if (className.equals(b.a.a.v.f.PropertyDecoder.decode(keys, 0x1accaa ^ d_2.c(""), 0x1aabb3 ^ d_2.c(""), 0x1aaec4 ^ d_2.c(""))))
		{
			view = createListView(id);
		}
		else if (className.equals(bsh.org.objectweb.asm.a_2.b(keys, 0x1abc06 ^ d_2.c(""), 0xdc98 ^ d_2.c(""), 0x1abba8 ^ d_2.c(""))))
		{
			view = createWebView(id);
		}
		else if (className.equals(UnitDecoder.decode(keys, 0xd98b ^ d_2.c(""), 0x6e7 ^ d_2.c(""), 0x1ac3d2 ^ d_2.c(""))))
		{
			view = createSpinner(id);
		}
		else if (className.equals(android.support.design.internal.b_2.c(keys, 0x1ab303 ^ d_2.c(""), 0x1ac144 ^ d_2.c(""), 0x1abdfc ^ d_2.c(""))))
		{
			view = createVideoView(id);
		}
		else if (className.equals(com.iapp.app.t.ResourceDecoder.decode(keys, 0x1aa907 ^ d_2.c(""), 0x1aaec0 ^ d_2.c(""), 0x1ac994 ^ d_2.c(""))))
		{
			view = createGifImageView(id);
		}
		else if (className.equals(fr.castorflex.android.verticalviewpager.c_2.d(keys, 0x1ab0c8 ^ d_2.c(""), 0x1ab9e9 ^ d_2.c(""), 0x1aa4bf ^ d_2.c(""))))
		{
			view = createRoundImageView(id);
		}
		else if (className.equals(bsh.org.objectweb.asm.b_2.d(keys, 0x1acf73 ^ d_2.c(""), 0x1aa7d4 ^ d_2.c(""), 0x1aceff ^ d_2.c(""))))
		{
			view = createRatingBar(id);
		}
		else if (className.equals(b.a.a.v.e.CellDecoder.decode(keys, 0xda65 ^ d_2.c(""), 0x1ab266 ^ d_2.c(""), 0x1aa1fb ^ d_2.c(""))))
		{
			view = createSeekBar(id);
		}
		else if (className.equals(android.support.constraint.d.j.p.c(keys, 0x1ab86d ^ d_2.c(""), 0x1aa755 ^ d_2.c(""), 0x1ab250 ^ d_2.c(""))))
		{
			// Only the horizontal ProgressBar is reachable through createView; other styles need
			// createViewWithValue.
			view = createHorizontalProgressBar(id);
		}
		else if (className.equals(android.support.v4.media.b_2.c(keys, 0x1ac7f6 ^ d_2.c(""), 0x1aa749 ^ d_2.c(""), 0x1acc6c ^ d_2.c(""))))
		{
			view = createDatePicker(id);
		}
		else if (className.equals(android.support.constraint.d.j.p.c(keys, 0x1ab05b ^ d_2.c(""), 0x1ab36b ^ d_2.c(""), 0x1ab706 ^ d_2.c(""))))
		{
			view = createTimePicker(id);
		}
		else if (className.equals(b.a.a.x.m.ChunkDecoder.decode(keys, 0xdaf3 ^ d_2.c(""), 0xdc73 ^ d_2.c(""), 0x1abb1c ^ d_2.c(""))))
		{
			view = createGridView(id);
		}
		else if (className.equals(fr.castorflex.android.verticalviewpager.c_2.d(keys, 0x1abc13 ^ d_2.c(""), 0x1ac9a5 ^ d_2.c(""), 0x1abc21 ^ d_2.c(""))))
		{
			view = createLinearLayout(id);
		}
		else if (className.equals(c.b.RowDecoder.decode(keys, 0x1acf3e ^ d_2.c(""), 0x1aba71 ^ d_2.c(""), 0x1ab515 ^ d_2.c(""))))
		{
			view = createRelativeLayout(id);
		}
		else if (className.equals(android.support.design.internal.d.c(keys, 0x1ac7cf ^ d_2.c(""), 0x1ac905 ^ d_2.c(""), 0x1abe90 ^ d_2.c(""))))
		{
			view = createTableLayout(id);
		}
		else if (className.equals(android.support.design.d.c(keys, 0x1ac432 ^ d_2.c(""), 0x1abab6 ^ d_2.c(""), 0xd4e9 ^ d_2.c("\u06e5\u06e5"))))
		{
			view = createTableRow(id);
		}
		else if (className.equals(o_2.d(keys, 0x1ac734 ^ d_2.c(""), 0xdc28 ^ d_2.c(""), 0x2a ^ d_2.c(""))))
		{
			view = createFrameLayout(id);
		}
		else if (className.equals(android.support.design.internal.b_2.c(keys, 0x1acfc0 ^ d_2.c(""), 0x1ac561 ^ d_2.c(""), 0x1acf6a ^ d_2.c(""))))
		{
			view = createSurfaceView(id);
		}
		else if (className.equals(android.support.design.a_2.d(keys, 0x1aad49 ^ d_2.c(""), 0x1ab72a ^ d_2.c(""), 0xde71 ^ d_2.c("\u06df\u06df"))))
		{
			view = createScrollView(id);
		}
		else if (className.equals(b.a.a.b0.e.SectionDecoder.decode(keys, 0xda61 ^ d_2.c(""), 0xdc50 ^ d_2.c(""), 0x1ab7a1 ^ d_2.c(""))))
		{
			view = createHorizontalScrollView(id);
		}
		else if (className.equals(com.iapp.app.x5.PageDecoder.decode(keys, 0x1aad92 ^ d_2.c(""), 0x1ac522 ^ d_2.c(""), 0x1abe34 ^ d_2.c(""))))
		{
			view = createViewPager(id);
		}
		else if (className.equals(TermDecoder.decode(keys, 0x1ab03f ^ d_2.c(""), 0x1ac251 ^ d_2.c(""), 0x1aae1c ^ d_2.c(""))))
		{
			view = createDrawerLayout(id);
		}
		else if (className.equals(b.a.a.y.e.ValueDecoder.decode(keys, 0x1ac4ce ^ d_2.c(""), 0x1ab34f ^ d_2.c(""), 0x1abf11 ^ d_2.c(""))))
		{
			view = createCoordinatorLayout(id);
		}
		else if (className.equals(b.a.a.z.WordDecoder.decode(keys, 0x1aaec2 ^ d_2.c(""), 0x1ac1ea ^ d_2.c(""), 0x1aadcd ^ d_2.c(""))))
		{
			view = createAppBarLayout(id);
		}
		else if (className.equals(bsh.b_2.d(keys, 0x1acfae ^ d_2.c(""), 0x1aaef3 ^ d_2.c(""), 0x1aad52 ^ d_2.c(""))))
		{
			view = createCollapsingToolbarLayout(id);
		}
		else if (className.equals(android.support.v7.view.a_2.d(keys, 0x1ac39c ^ d_2.c(""), 0x1ab359 ^ d_2.c(""), 0xd4fa ^ d_2.c(""))))
		{
			view = createToolbar(id);
		}
		else if (className.equals(android.support.v7.recyclerview.b_2.b(keys, 0x1aa859 ^ d_2.c(""), 0x1ac951 ^ d_2.c(""), 0x1ab99c ^ d_2.c(""))))
		{
			// The factory method for this branch is declared at the end of the class.
			view = createFloatingActionButton(id);
		}
		else if (className.equals(android.support.v7.appcompat.a_2.b(keys, 0x1ab577 ^ d_2.c(""), 0x6f4 ^ d_2.c(""), 0x1ab479 ^ d_2.c(""))))
		{
			view = createNestedScrollView(id);
		}
		else if (className.equals(bsh.collection.a_2.c(keys, 0x1ac547 ^ d_2.c(""), 0x1ab309 ^ d_2.c(""), 0x1abf83 ^ d_2.c(""))))
		{
			view = createTabLayout(id);
		}
		else if (className.equals(bsh.util.b_2.b(keys, 0xdb90 ^ d_2.c(""), 0x1ac5c5 ^ d_2.c(""), 0x1ab7c3 ^ d_2.c(""))))
		{
			view = createRecyclerView(id);
		}
		else if (className.equals(HeaderDecoder.decode(keys, 0xdcdf ^ d_2.c(""), 0x1ab712 ^ d_2.c(""), 0x1abc36 ^ d_2.c(""))))
		{
			view = createConstraintLayout(id);
		}
		else if (className.equals(b.a.a.v.f.SlotDecoder.decode(keys, 0xdbf5 ^ d_2.c(""), 0x1ac616 ^ d_2.c("\u06e7\u06e7\u06e7"), 0x1aa542 ^ d_2.c(""))))
		{
			view = createVerticalViewPager(id);
		}
		else if (className.equals(h.b(keys, 0x1ac29e ^ d_2.c(""), 0x1abe14 ^ d_2.c(""), 0x1aa9d6 ^ d_2.c(""))))
		{
			view = createSwipeRefreshLayout(id);
		}
		else if (className.equals(FragmentDecoder.decode(keys, 0x1ab58b ^ d_2.c(""), 0x1aab4b ^ d_2.c(""), 0xd9ec ^ d_2.c(""))))
		{
			view = createTextInputLayout(id);
		}
		else if (className.equals(fr.castorflex.android.verticalviewpager.c_2.d(keys, 0x1aa85e ^ d_2.c(""), 0x1aab11 ^ d_2.c(""), 0x1ac201 ^ d_2.c(""))))
		{
			view = createSwitchCompat(id);
		}
		else if (className.equals(bsh.collection.a_2.c(keys, 0x1ab5cc ^ d_2.c(""), 0x1ac201 ^ d_2.c(""), 0x1ab78c ^ d_2.c(""))))
		{
			view = createCardView(id);
		}
		
		// Still null when no branch matched.
		return view;
	}

	/**
	 * Recognises a single tag, for which the value is parsed as a style attribute for
	 * createProgressBar. Any other tag returns null and leaves maxId unchanged.
	 */
	public View createViewWithValue(int id, String tag, Object value)
	{
		View view = null;
		if (tag.equals(android.support.v4.content.res.b_2.c(keys, 0x1ace32 ^ d_2.c(""), 0x1ac62e ^ d_2.c(""), 0x1aa5e7 ^ d_2.c(""))))
		{
			// String.valueOf accepts any object. A null value becomes "null" and then fails to
			// parse, " 12 " becomes 12 after trim, and "1.5" or a number outside int range throws
			// NumberFormatException to the caller.
			view = createProgressBar(id, Integer.parseInt(String.valueOf(value).trim()));
		}
		return view;
	}
	
	/**
	 * Sets a platform dialer icon as placeholder so the button is visible, then follows the usual
	 * id, tag and maxId steps. It is created outside any CoordinatorLayout, so coordinated
	 * behaviour depends on where it is added.
	 */
	public FloatingActionButton createFloatingActionButton(int id)
	{
		FloatingActionButton view = new FloatingActionButton(context);
		view.setId(id);
		view.setImageResource(android.R.drawable.ic_dialog_dialer);
		String key = bsh.classpath.a_2.b(keys, 0x1ab240 ^ d_2.c(""), 0x1ab2f7 ^ d_2.c(""), 0xd67f ^ d_2.c(""));
		view.setTag(createTagPair(key, android.support.v4.text.util.a_2.b(keys, 0x1ac9b1 ^ d_2.c(""), 0x1ac1b6 ^ d_2.c(""), 0x1ab4b3 ^ d_2.c(""))));
		updateMaxId(id);
		return view;
	}
}
