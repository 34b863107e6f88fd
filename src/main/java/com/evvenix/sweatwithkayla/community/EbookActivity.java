/*
 * Fetches two ebooks from the Google Books API, then lists them with a local icon, title, price
 * and description, and opens a tapped book's store page. onCreate starts one request per id in
 * BOOKS. Each request raises loadingCount, and each matched result or error calls proceed, which
 * lowers it and at zero hides the spinner and builds or refreshes the list. Results collect in
 * books, sorted so EBOOK1 comes first, and an anonymous BaseAdapter reads them by position.
 * Tapping a row opens the stored link with the device language appended and logs the title to
 * analytics.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.databinding.ActivityEbookBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Book;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.GoogleApis;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class EbookActivity
	extends SweatActivity
{
	private static final String EBOOK1 = "ilW-CwAAQBAJ";
	private static final String EBOOK2 = "C1y-CwAAQBAJ";
	/**
	 * Maps each book id to its store link; each link ends in "hl=" so the language code appended
	 * on tap completes the query.
	 */
	private static final HashMap<String, String> BOOKS = new HashMap<>();

	static
	{
		BOOKS.put( EBOOK1, "https://play.google.com/store/books/details/Jane_Doe_Foam_Rolling_Guide?id=" + EBOOK1 + "&hl=" );
		BOOKS.put( EBOOK2, "https://play.google.com/store/books/details/Jane_Doe_Recipe_Guide?id=" + EBOOK2 + "&hl=" );
	}

	private List<Book> books = new ArrayList<>();

	private ActivityEbookBinding binding;
	private BaseAdapter adapter;

	@Override
	protected boolean isDeeplinkHandler()
	{
		return false;
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		binding = (ActivityEbookBinding) setContentViewWithNavigationBarDatabinding(
			R.layout.activity_ebook,
			new NavigationBar.Builder().backButton( v -> onBackPressed() )
				.title( R.string.ebooks ).build( this ) );

		// HashMap key order is unspecified, so requests start and results arrive in any order;
		// fillEBookList sorts them.
		for ( String book : BOOKS.keySet() )
		{
			loadBook( book );
		}

	}

	/**
	 * Requests still outstanding; loadBook raises it before each request and proceed lowers it.
	 */
	private int loadingCount = 0;

	private void loadBook( final String id )
	{
		loadingCount++;
		binding.ebookLoading.setVisibility( View.VISIBLE );
		GoogleApis.Books api = NetworkUtils.getRetrofit( Global.getApiUrl( "https://www.googleapis.com" ) + "/" ).create( GoogleApis.Books.class );

		// Sends the signed-in user's locale, or null when no user is stored.
		Call<Book> call = api.getBook( id, GlobalUser.getUser() != null ? GlobalUser.getUser().getLocale() : null );

		call.enqueue( new NetworkCallback<Book>( this ) {
			@Override
			public void onResult( Book result )
			{
				// Null results and results that arrive after the activity starts finishing are
				// ignored.
				if ( result != null && !isFinishing() )
				{
					// Only a result whose id matches the requested one is stored and counted down.
					if ( result.getId().equals( id ) )
					{
						books.add( result );
						proceed();
					}
				}
			}

			@Override
			public void onSubscriptionExpired( int claimsExpiredMessageId )
			{
			}

			@Override
			public void handleError( ApiError apiError )
			{
				if ( !isFinishing() )
				{
					// Errors also count down, so the list still shows whichever books did load.
					proceed();
					processError( apiError.getCode(), apiError.getMessage() );
				}
			}
		} );
	}

	private void proceed()
	{
		// The success or error that brings the count to zero reveals and fills the list.
		loadingCount--;
		if ( loadingCount == 0 )
		{
			binding.ebookLoading.setVisibility( View.INVISIBLE );
			fillEBookList();
		}
	}

	// Prefers the Play Store app when it can handle the link, otherwise lets the system choose.
	private static void openGooglePlay( Context c, Uri uri )
	{
		Intent intent = new Intent( Intent.ACTION_VIEW, uri );
		boolean marketFound = false;
		final List<ResolveInfo> otherApps = c.getPackageManager().queryIntentActivities( intent, 0 );
		for ( ResolveInfo otherApp : otherApps )
		{
			// com.android.vending is the Play Store package; when it is found, the intent targets
			// its activity directly and starts in a new task.
			if ( otherApp.activityInfo.applicationInfo.packageName.equals( "com.android.vending" ) )
			{
				final ActivityInfo otherAppActivity = otherApp.activityInfo;
				final ComponentName componentName = new ComponentName( otherAppActivity.applicationInfo.packageName, otherAppActivity.name );
				intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED );
				intent.setComponent( componentName );
				c.startActivity( intent );
				marketFound = true;
				break;

			}
		}

		if ( !marketFound )
		{
			c.startActivity( intent );

		}
	}

	private void fillEBookList()
	{
		// With the two known ids, the comparator returns -1 whenever the left book is EBOOK1,
		// placing it first; it never returns 0.
		Collections.sort( books, ( lhs, rhs ) -> EBOOK1.equalsIgnoreCase( lhs.getId() ) ? -1 : 1 );

		// The adapter is built on the first fill; later fills only notify it, since it reads the
		// same books list.
		if ( adapter == null )
		{
			adapter = new BaseAdapter() {

				@Override
				public int getCount()
				{
					return books.size();
				}

				@Override
				public Object getItem( int position )
				{
					return null;
				}

				@Override
				public long getItemId( int position )
				{
					return 0;
				}

				@Override
				public View getView( final int position, View convertView, ViewGroup parent )
				{
					View v = convertView;
					// A recycled row is reused when given, so every field below is set again for
					// the new position.
					if ( convertView == null )
					{
						v = getLayoutInflater().inflate(
							R.layout.new_ebook_item,
							parent,
							false );
					}

					ImageView icon = (ImageView) v.findViewById( R.id.ebook_icon );
					// Icons are local drawables chosen by id; any book other than EBOOK1 gets the
					// recipe icon.
					if ( ( EBOOK1 ).equalsIgnoreCase( books.get( position ).getId() ) )
					{
						icon.setImageResource( R.drawable.kayla_ebook_foam );
					}
					else
					{
						icon.setImageResource( R.drawable.kayla_ebook_recipe );
					}

					TextView text = (TextView) v.findViewById( R.id.ebook_title );
					text.setText( books.get( position ).getVolumeInfo().getTitle() );

					TextView price = (TextView) v.findViewById( R.id.ebook_price );
					Context context = price.getContext();
					price.setBackground( StateListCreator.createRippleButtonBackground(
						ContextCompat.getColor( context, R.color.ripple_color ),
						ContextCompat.getColor( context, R.color.primary_pink ),
						context.getResources().getDimension( R.dimen.dimen_18dp ) ) );

					// Shows the retail price when present, otherwise the list price, each with a
					// "$" prefix; with neither, the text is left as it was.
					if ( books.get( position ).getSaleInfo().getRetailPrice() == null )
					{
						if ( books.get( position ).getSaleInfo().getListPrice() != null )
						{
							price.setText( "$" + books.get( position ).getSaleInfo().getListPrice().getPrice() );
						}
					}
					else
					{
						price.setText( "$" + books.get( position ).getSaleInfo().getRetailPrice().getPrice() );
					}
					v.setOnClickListener( clicked -> {

						String countryCode;
						// The default locale's language, e.g. "en", fills the trailing hl=
						// parameter of the stored link.
						countryCode = Locale.getDefault().getLanguage();
						openGooglePlay( EbookActivity.this, Uri.parse( BOOKS.get( books.get( position ).getId() ) + countryCode ) );

						String itemTitle = books.get( position ).getVolumeInfo().getTitle();
						AppEvent appEvent = new AppEvent.Builder( "SWKAppEventNameBook" )
							.addField( "SWKAppEventParameterName", itemTitle )
							.build();
						EventLogger.log( appEvent );
						EmarsysHelper.trackBook( itemTitle );

					} );

					TextView des = (TextView) v.findViewById( R.id.ebook_des );
					// The description is HTML and is rendered as styled text.
					des.setText( Html.fromHtml( books.get( position ).getVolumeInfo().getDescription() ) );
					return v;
				}
			};

			binding.ebookList.setDivider( null );
			binding.ebookList.setAdapter( adapter );
		}
		else
		{
			adapter.notifyDataSetChanged();
		}
	}

}
