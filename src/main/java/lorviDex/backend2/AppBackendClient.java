/*
 * Wraps the app's backend calls: reading its own settings and presets, downloading settings or
 * preset files to disk, and uploading settings data. JSON calls go through the inherited get and
 * readResponse, while file transfers use the shared HttpClient, so a session ID set beforehand is
 * sent with every one of them.
 */
package lorviDex.backend2;

import java.io.File;
import java.io.IOException;

import lorviDex.http.HttpResponse;
import org.dranevik.protocols.web.backend.dto.AppSettingsDto;
import org.dranevik.protocols.web.backend.dto.PresetsDto;
import org.dranevik.protocols.web.backend.dto.StashReplyDto;

public final class AppBackendClient extends BackendClient {

	public final void setSessionId (String sessionId) {
		// Stored in the shared default headers, so it is applied to every later request of this
		// client; null becomes an empty SID value.
		http.defaultHeaders.put("SID", sessionId == null ? "" : sessionId);
	}

	public final AppSettingsDto getAppSettings () throws ApiException, IOException {
		return get("/settings/own", AppSettingsDto.class);
	}

	public final PresetsDto getPresets () throws ApiException, IOException {
		return get("/presets/own", PresetsDto.class);
	}

	public final File downloadSettings (long settingsId, File targetFile)
	throws ApiException, IOException {

		HttpResponse response = http.downloadFile(
			baseUrl+ "/settings/download/" + settingsId, targetFile, progress -> {
				settingsDownloadProgress(progress);
			}
		);

		// Only non-200 replies are parsed: an error field raises ApiException, and otherwise the
		// target file is returned as is.
		if (response.statusCode != 200) readResponse(response, null);
		return targetFile;

	}

	private static void settingsDownloadProgress (int progress) {
		// Progress is not reported.
	}

	public final File downloadPresets (long presetId, File targetFile)
	throws ApiException, IOException {

		HttpResponse response = http.downloadFile(
			baseUrl+ "/presets/download/" + presetId, targetFile, progress -> {
				presetsDownloadProgress(progress);
			}
		);

		if (response.statusCode != 200) readResponse(response, null);
		return targetFile;

	}

	private static void presetsDownloadProgress (int progress) {
		// Progress is not reported.
	}

	public final StashReplyDto stashSettings (byte[] settingsData) throws ApiException, IOException {
		HttpResponse response = http.uploadFile(
			baseUrl+ "/settings/stash", settingsData
		);
		return readResponse(response, StashReplyDto.class);
	}

}
