/*
 * Checks how cost center ownership drives the ROLE_COST_CENTER_OWNER authority and what /ref
 * returns to a plain user. Naming a user as ccOwner gives that user the authority. The user keeps
 * it while owning at least one cost center and loses it when the last one moves away or its owner
 * is cleared. For a ROLE_USER caller, /ref lists only the active cost centers that caller owns.
 * The exception is a holder of the authority who owns a cost center listed in the SUPER_CC_OWNER
 * setting, who then sees every active one.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;
import id.co.ixvorix.asn.finance.domain.AppSetting;
import id.co.ixvorix.asn.finance.domain.User;
import id.co.ixvorix.asn.finance.domain.UserAuthorityId;
import id.co.ixvorix.asn.finance.repository.AppSettingRepository;
import id.co.ixvorix.asn.finance.repository.UserAuthorityRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class MstCostCenterResourceTest extends IntegrationTest {

    private static final String URL = "/api/mst-cost-center";

    @Autowired
    private UserAuthorityRepository userAuthorityRepository;

    @Autowired
    private AppSettingRepository appSettingRepository;

    /**
     * Reads the authority table directly, independent of the roles placed in any token.
     */
    private boolean isOwner(User user) {
        return userAuthorityRepository.existsById(new UserAuthorityId(user.getId(), "ROLE_COST_CENTER_OWNER"));
    }

    /**
     * Calls /ref with only ROLE_USER in the token, so what comes back depends on stored ownership
     * alone.
     */
    private MockHttpServletRequestBuilder ref(User user) {
        return get(URL + "/ref").with(token(user.getLogin(), "ROLE_USER"));
    }

    @Test
    void ownershipFollowsTheOwner() throws Exception {
        String marker = unique();
        User first = user("first" + marker);
        User second = user("second" + marker);
        User nobody = user("nobody" + marker);

        User creator = user("creator" + marker);

        // The creator posts with its own token and names first as owner; the checks below show the
        // creator gains no authority.
        int cc = read(mockMvc.perform(post(URL).with(token(creator.getLogin(), "ROLE_USER")).contentType(MediaType.APPLICATION_JSON)
            .content(costCenterJson("A" + marker, first.getId(), 1))).andExpect(status().isCreated()), "$.id");
        int inactive = read(send(post(URL), costCenterJson("B" + marker, first.getId(), 0)), "$.id");
        assertThat(isOwner(first)).isTrue();
        assertThat(isOwner(creator)).isFalse();

        // contains demands exactly cc, so the inactive center that first also owns is left out.
        mockMvc.perform(ref(first)).andExpect(jsonPath("$[*].id", contains(cc)));
        mockMvc.perform(ref(nobody)).andExpect(jsonPath("$").isEmpty());
        mockMvc.perform(get(URL + "/ref").with(admin()))
            .andExpect(jsonPath("$[*].id", hasItem(cc)))
            .andExpect(jsonPath("$[*].id", not(hasItem(inactive))));

        // Turns the create body into an update body by inserting the id right after the opening
        // brace.
        String moved = costCenterJson("A" + marker, second.getId(), 1).replace("{", "{\"id\":" + cc + ",");
        send(put(URL + "/" + cc), moved).andExpect(status().isOk());
        assertThat(isOwner(second)).isTrue();
        // first still owns the inactive center after cc moves, so the authority stays.
        assertThat(isOwner(first)).isTrue();
        send(put(URL + "/" + inactive), costCenterJson("B" + marker, second.getId(), 0).replace("{", "{\"id\":" + inactive + ",")).andExpect(status().isOk());
        // Once the inactive center also moves to second, first owns nothing and loses the
        // authority.
        assertThat(isOwner(first)).isFalse();
        mockMvc.perform(ref(second)).andExpect(jsonPath("$[*].id", contains(cc)));
        mockMvc.perform(get(URL + "/" + cc).with(admin())).andExpect(jsonPath("$.user.login").value(second.getLogin()));

        // Searching "fa" plus the marker matches only cc.
        mockMvc.perform(get(URL).param("search", "fa" + marker).with(admin()))
            .andExpect(header().string("X-Total-Count", "1"))
            .andExpect(jsonPath("$[0].id").value(cc));
        // Setting status 0 takes cc out of its owner's reference list.
        mockMvc.perform(put(URL + "/" + cc + "/set-status/0").with(admin())).andExpect(jsonPath("$.status").value(0));
        mockMvc.perform(ref(second)).andExpect(jsonPath("$").isEmpty());
        mockMvc.perform(delete(URL + "/" + inactive).with(admin())).andExpect(status().isNoContent());
        mockMvc.perform(get(URL + "/" + inactive).with(admin())).andExpect(status().isBadRequest());
        // An update of a deleted id is refused with "Entity Not Found".
        send(put(URL + "/" + inactive), "{\"id\":" + inactive + "}").andExpect(status().reason("Entity Not Found"));
        send(put(URL + "/" + cc), "{\"name\":\"x\"}").andExpect(status().reason("Invalid id"));
        // A create that carries an existing id is refused with 400.
        send(post(URL), costCenterJson("A" + marker, first.getId(), 1).replace("{", "{\"id\":" + cc + ",")).andExpect(status().isBadRequest());
    }

    @Test
    void aCostCenterMayHaveNoOwner() throws Exception {
        String marker = unique();
        User owner = user("owner" + marker);
        // Removes the ccOwner key altogether, so the cost center is created without an owner.
        String json = costCenterJson("O" + marker, 0, 1).replace("\"ccOwner\":0,", "");
        int cc = read(send(post(URL), json).andExpect(status().isCreated()), "$.id");

        send(put(URL + "/" + cc), json.replace("{", "{\"id\":" + cc + ",\"ccOwner\":" + owner.getId() + ",")).andExpect(status().isOk());
        assertThat(isOwner(owner)).isTrue();
        // An update without ccOwner clears the owner and also takes away the owner's authority.
        send(put(URL + "/" + cc), json.replace("{", "{\"id\":" + cc + ",")).andExpect(status().isOk());
        assertThat(isOwner(owner)).isFalse();
        mockMvc.perform(get(URL + "/" + cc).with(admin())).andExpect(jsonPath("$.ccOwner").isEmpty());
    }

    @Test
    void ownerOfASuperCostCenterSeesEveryActiveOne() throws Exception {
        String marker = unique();
        User boss = user("boss" + marker);
        User other = user("other" + marker);
        // The assertion that follows shows boss owns own and does not see foreign.
        int own = costCenter("S" + marker, boss.getId());
        int foreign = costCenter("T" + marker, other.getId());
        mockMvc.perform(ref(boss)).andExpect(jsonPath("$[*].id", contains(own)));

        // Adds own to the setting value after a semicolon, which makes boss the owner of a super
        // cost center.
        appSettingRepository.save(new AppSetting("SUPER_CC_OWNER", "0;" + own, null));
        try {
            mockMvc.perform(ref(boss)).andExpect(jsonPath("$[*].id", hasItems(own, foreign)));
            // other's list does not widen, since other owns no listed cost center.
            mockMvc.perform(ref(other)).andExpect(jsonPath("$[*].id", contains(foreign)));
            userAuthorityRepository.removeByUserIdAuthority(boss.getId(), "ROLE_COST_CENTER_OWNER");
            // Without the authority, boss sees nothing, even though boss still owns a listed cost
            // center.
            mockMvc.perform(ref(boss)).andExpect(jsonPath("$").isEmpty());
        } finally {
            // Resets the setting in finally, so other tests' /ref results do not depend on this
            // one.
            appSettingRepository.save(new AppSetting("SUPER_CC_OWNER", "0", null));
        }
    }
}
