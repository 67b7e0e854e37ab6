/*
 * A greenDAO entity holding only a key and an image address; being Serializable, it can be put
 * into an Intent or a Bundle.
 */
package com.ralvoria.sayhi.table;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The banner shown below the start-up ad (advert/list, deliveaddress 2).
 */
@Entity
public class AdEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A null Long id lets greenDAO fill in the row id when it inserts the object.
     */
    @Id
    private Long id;
    private String imgpic;

    public AdEntity() {
    }

    public AdEntity(Long id, String imgpic) {
        this.id = id;
        this.imgpic = imgpic;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgpic() {
        return this.imgpic;
    }

    public void setImgpic(String imgpic) {
        this.imgpic = imgpic;
    }
}
