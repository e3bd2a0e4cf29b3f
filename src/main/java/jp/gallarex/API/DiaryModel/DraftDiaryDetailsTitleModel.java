/*
 * Serializable holder for a draft's structured entries, with measurements and pickup details as
 * strings and per-category lists of the same Person* entry types that PersonDetailModel uses.
 */
package jp.gallarex.API.DiaryModel;

import java.io.Serializable;
import java.util.List;

import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;

public class DraftDiaryDetailsTitleModel implements Serializable {
    public String weight;
    public String height;
    public String lunch;
    /**
     * Stored as a String here, while PersonDetailModel keeps pickUpTime as a long, so converting
     * between the two needs parsing.
     */
    public String pickUpTime;
    public String pickUpPerson;
    public String textContent;
    public List<PersonHealth> health;
    public List<PersonSleep> sleep;
    public List<PersonFood> food;
    public List<PersonPoop> poop;
    public List<PersonPee> pee;
    public List<AlbumDetailTitleModel> photos;
}
