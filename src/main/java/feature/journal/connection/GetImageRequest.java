/*
 * Request for a note's images, convertible to and from JSON with the note id and a list of image
 * ids.
 */
package feature.journal.connection;

import feature.calendars.shared.lib.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetImageRequest implements JsonConvertible
{
	private static final String IMAGE_IDS_KEY = "image_ids";
	private static final String NOTE_ID_KEY = "note_id";
	private static final String GET_IMAGE_TYPE = "get_image";

	private final long noteId;
	private final List<Long> imageIds;

	public long getNoteId() {
		return noteId;
	}

	public List<Long> getImageIds() {
		return imageIds;
	}

	/**
	 * Reads note_id and the image_ids array, copying each entry in order into a new list; for
	 * example {"note_id":7,"image_ids":[3,5]} gives note 7 with images [3, 5].
	 */
	public static GetImageRequest fromJson(final JSONObject json) throws JSONException {
		final String[] queryKeys = NoteQuery.getKeys();
		final Long noteId = json.getLong(NOTE_ID_KEY);
		final String[] keyCopy = queryKeys;
		final JSONArray idArray = json.getJSONArray(IMAGE_IDS_KEY);
		final List<Long> ids = new ArrayList<Long>();
		final String[] loopKeys = keyCopy;
		if (idArray != null)
		{
			for (int i = 0; i < idArray.length(); i++)
			{
				ids.add(idArray.getLong(i));
				if (loopKeys == null)
				{
					break;
				}
			}
		}
		return new GetImageRequest(ids, noteId);
	}

	public GetImageRequest(final List<Long> imageIds, final long noteId) {
		// Keeps the caller's list itself, so later changes to that list show in getImageIds and
		// toJson.
		this.imageIds = imageIds;
		this.noteId = noteId;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		// For note 7 with images [3, 5] this builds
		// {"request_type":"get_image","image_ids":[3,5],"note_id":7}. Unlike the delete and
		// get-note requests, the note id goes out as a number.
		final JSONObject getImages = new JSONObject();
		getImages.put(JournalManager.REQUEST_TYPE_KEY, GET_IMAGE_TYPE);
		getImages.put(IMAGE_IDS_KEY, new JSONArray(imageIds));
		getImages.put(NOTE_ID_KEY, noteId);
		return getImages;
	}
}
