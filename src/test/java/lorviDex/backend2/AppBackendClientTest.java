package lorviDex.backend2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import lorviDex.lc.ZipUtils;
import lorviDex.standin.WebBackend;

import org.dranevik.protocols.web.backend.dto.AppSettingDto;
import org.dranevik.protocols.web.backend.dto.LoginDto;
import org.dranevik.protocols.web.backend.dto.LoginReplyDto;
import org.dranevik.protocols.web.backend.dto.StashReplyDto;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppBackendClientTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private WebBackend backend;
	private AppBackendClient client;

	@Before
	public void start () throws Exception {
		backend = new WebBackend(0, "anna", "secret");
		System.setProperty("backendUrl", backend.url());
		client = new AppBackendClient();
	}

	@After
	public void stop () {
		System.clearProperty("backendUrl");
		backend.close();
	}

	@Test
	public void signsInSharesSettingsListsAndFetchesThemBack () throws Exception {
		LoginReplyDto login = client.post("/login", new LoginDto("anna", "secret"), LoginReplyDto.class);
		assertNotNull(login.sid);
		assertTrue(login.emailConfirmed);
		client.setSessionId(login.sid);

		File folder = tmp.newFolder("set");
		Files.writeString(new File(folder, "meta_info").toPath(), "{\n\t\"name\": \"Stage A\"\n}");
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipUtils.zipTo(folder, zip);
		StashReplyDto stash = client.stashSettings(zip.toByteArray());
		assertTrue(stash.targetUrl.startsWith(backend.url()));

		List<AppSettingDto> own = client.getAppSettings().settings;
		assertEquals(1, own.size());
		assertEquals("Stage A", own.get(0).name);
		assertEquals("anna", own.get(0).owner.name);
		assertEquals(0, client.getPresets().items.size());

		File back = client.downloadSettings(own.get(0).id, tmp.newFile("download"));
		assertArrayEquals(zip.toByteArray(), Files.readAllBytes(back.toPath()));
	}

	@Test
	public void refusesWrongPasswordAndRequestsWithoutSession () throws Exception {
		try {
			client.post("/login", new LoginDto("anna", "wrong"), LoginReplyDto.class);
			fail();
		} catch (ApiException e) {
			assertEquals(401, e.statusCode);
		}
		try {
			client.getAppSettings();
			fail();
		} catch (ApiException e) {
			assertEquals(401, e.statusCode);
		}
	}

}
