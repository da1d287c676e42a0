/*
 * Checks that a coaches-poll document deserializes into CoachesPollImpl with the mapper from
 * Parser. The mapping reaches through a one-element CoachesPoll array and a TeamRanking list
 * holding a Team list, and ends in a flat list of teams. The test asserts the dropped-out text and
 * five fields of the third team.
 */
package com.alravik.android.content.entities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.alravik.android.content.Parser;
import com.alravik.android.content.news.coachespoll.entities.CoachesPoll;
import com.alravik.android.content.news.coachespoll.entities.CoachesPollTeam;
import com.alravik.android.content.news.coachespoll.impl.CoachesPollImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoachesPollParseTest {

	@Test
	public void testParseCoachesPoll() throws IOException {
		// Every number is a quoted string, and the getters return these strings unchanged.
		// PubDateTime sits beside the CoachesPoll array at the top level.
		String ct = "{\"CoachesPoll\": [{" +
				"\"DroppedOut\": \"No. 19 Colorado (25-7), No. 22 Syracuse (24-8), No. 24 Florida State (23-10).\"," +
				"\"OtherVotes\": \"Colorado (25-7) 65; Syracuse (24-8) 46; Florida State (23-10) 42; Oklahoma State (22-11) 37; South Florida (22-11) 35; Iowa (21-13) 9; Drexel (28-10) 6; Michigan State (25-9) 3; Toledo (29-4) 2; Marist (26-7) 1; San Diego State (27-7) 1.\"," +
				"\"PollDate\": \"4/10/2013\"," +
				"\"Sport\": \"Women&apos;s Basketball\"," +
				"\"TeamRanking\": [" +
					"{\"Team\": [" +
						"{\"LastWeeksRank\": \"3\",\"NumberOfFirstVotes\": \"30\",\"Rank\": \"1\",\"SchoolName\": \"Connecticut\",\"VotingPoints\": \"774\",\"WinsLossesTies\": \"35-4\"}," +
						"{\"LastWeeksRank\": \"2\",\"NumberOfFirstVotes\": \"0\",\"Rank\": \"2\",\"SchoolName\": \"Notre Dame\",\"VotingPoints\": \"719\",\"WinsLossesTies\": \"35-2\"}," +
						"{\"LastWeeksRank\": \"17\",\"NumberOfFirstVotes\": \"0\",\"Rank\": \"3\",\"SchoolName\": \"Louisville\",\"VotingPoints\": \"703\",\"WinsLossesTies\": \"29-9\"}," +
						"{\"LastWeeksRank\": \"1\",\"NumberOfFirstVotes\": \"1\",\"Rank\": \"4\",\"SchoolName\": \"Baylor\",\"VotingPoints\": \"675\",\"WinsLossesTies\": \"34-2\"}" +
					"]}" +
				"]" +
			"}]," +
			"\"PubDateTime\": \"10/22/2013 10:13:39 AM\"" +
		"}";

		// Uses the mapper as Parser returns it, with no extra feature or module set in this test.
		ObjectMapper mapper = Parser.getObjectMapper();
		CoachesPoll poll = mapper.readValue(new ByteArrayInputStream(ct.getBytes()), CoachesPollImpl.class);
		assertNotNull("CoachesPolls (container object) is null", poll);
		assertNotNull("Got a null poll object", poll);
		assertEquals("No. 19 Colorado (25-7), No. 22 Syracuse (24-8), No. 24 Florida State (23-10).", poll.getDroppedOut());
		// getTeams yields the four Team entries from the single TeamRanking element, in JSON
		// order.
		List<? extends CoachesPollTeam> teams = poll.getTeams();
		assertNotNull(teams);
		assertEquals(4, teams.size());
		// Index 2 is the third entry. Its last-week rank of 17 differs from its rank of 3, so
		// swapping those two fields would fail here.
		CoachesPollTeam team = teams.get(2);
		assertNotNull(team);
		assertEquals("17", team.getLastWeeksRank());
		assertEquals("3", team.getRank());
		assertEquals("Louisville", team.getSchoolName());
		assertEquals("703", team.getVotingPoints());
		assertEquals("29-9", team.getWinsLossesTies());
	}
}
